/*
 * Server answer with only the inherited status and message; PrengantCheck declares no fields.
 */
package com.prirenia.basictools.mvp.model;

public class PrengantCheckModule extends BaseModule {

    public static class PrengantCheck {
    }
}
