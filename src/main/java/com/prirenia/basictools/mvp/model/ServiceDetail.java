/*
 * Empty type with no fields or methods, and unlike the answers here it does not extend BaseModule.
 */
package com.prirenia.basictools.mvp.model;

public class ServiceDetail {
}
