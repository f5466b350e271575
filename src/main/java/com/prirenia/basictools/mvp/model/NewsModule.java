/*
 * Server answer with only the inherited status and message; NewsData declares no fields.
 */
package com.prirenia.basictools.mvp.model;

public class NewsModule extends BaseModule {

    public static class NewsData {
    }
}
