/*
 * Server answer with only the inherited status and message; CheckTimeDetailData declares no
 * fields.
 */
package com.prirenia.basictools.mvp.model;

public class CheckTimeDetailModule extends BaseModule {

    public static class CheckTimeDetailData {
    }
}
