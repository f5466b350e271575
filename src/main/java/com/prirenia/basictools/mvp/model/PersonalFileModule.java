/*
 * Server answer with only the inherited status and message; PersonalFile declares no fields.
 */
package com.prirenia.basictools.mvp.model;

public class PersonalFileModule extends BaseModule {

    public static class PersonalFile {
    }
}
