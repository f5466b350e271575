/*
 * Server answer with only the inherited status and message; Orgn declares no fields.
 */
package com.prirenia.basictools.mvp.model;

public class AgencyModuel extends BaseModule {

    public static class Orgn {
    }
}
