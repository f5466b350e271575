/*
 * Server answer with only the inherited status and message; its CircleGroupData declares no
 * fields.
 */
package com.prirenia.basictools.mvp.model;

public class CircleMyTeamsModule extends BaseModule {

    public static class CircleGroupData {
    }
}
