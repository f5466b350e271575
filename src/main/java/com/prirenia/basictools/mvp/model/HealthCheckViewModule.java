/*
 * Server answer with only the inherited status and message; HealthCheckViewData declares no
 * fields.
 */
package com.prirenia.basictools.mvp.model;

public class HealthCheckViewModule extends BaseModule {

    public static class HealthCheckViewData {
    }
}
