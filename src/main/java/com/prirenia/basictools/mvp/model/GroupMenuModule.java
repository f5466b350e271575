/*
 * Server answer with only the inherited status and message; MenuData declares no fields.
 */
package com.prirenia.basictools.mvp.model;

public class GroupMenuModule extends BaseModule {

    public static class MenuData {
    }
}
