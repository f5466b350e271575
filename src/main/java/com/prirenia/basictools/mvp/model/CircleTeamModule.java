/*
 * Server answer adding nothing to the inherited status and message fields.
 */
package com.prirenia.basictools.mvp.model;

public class CircleTeamModule extends BaseModule {
}
