/*
 * Declares no fields or methods, so an instance carries no data of its own.
 */
package com.prirenia.basictools.mvp.model.person;

public class GetLeData {

}
