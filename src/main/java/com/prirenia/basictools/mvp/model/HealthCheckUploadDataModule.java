/*
 * Server answer with only the inherited status and message; HealthCheckUploadData declares no
 * fields.
 */
package com.prirenia.basictools.mvp.model;

public class HealthCheckUploadDataModule extends BaseModule {

    public static class HealthCheckUploadData {
    }
}
