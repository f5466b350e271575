/*
 * Server answer with only the inherited status and message; HomeNotifyMsg declares no fields.
 */
package com.prirenia.basictools.mvp.model;

public class HomeNotifyMsgModule extends BaseModule {

    public static class HomeNotifyMsg {
    }
}
