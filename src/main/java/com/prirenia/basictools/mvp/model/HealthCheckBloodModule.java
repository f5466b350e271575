/*
 * Server answer with only the inherited status and message; HealthCheckBloodData declares no
 * fields.
 */
package com.prirenia.basictools.mvp.model;

public class HealthCheckBloodModule extends BaseModule {

    public static class HealthCheckBloodData {
    }
}
