/*
 * Server answer with only the inherited status and message; CircleGroupData declares no fields.
 */
package com.prirenia.basictools.mvp.model;

public class CircleGroupModule extends BaseModule {

    public static class CircleGroupData {
    }
}
