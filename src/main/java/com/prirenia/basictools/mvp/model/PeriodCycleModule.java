/*
 * Server answer with only the inherited status and message; PeriodCircle declares no fields.
 */
package com.prirenia.basictools.mvp.model;

public class PeriodCycleModule extends BaseModule {

    public static class PeriodCircle {
    }
}
