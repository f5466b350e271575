/*
 * Server answer with only the inherited status and message; EatSolidData declares no fields.
 */
package com.prirenia.basictools.mvp.model;

public class EatSolidModule extends BaseModule {

    public static class EatSolidData {
    }
}
