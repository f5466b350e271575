/*
 * Request codes 0x29A, 0x378 and 0x6F for the pick, search and location requests.
 */
package com.valrizo.citypicker.model;

public class ResultCodes {

    public static final int REQUEST_CODE_PICK = 0X29A;
    public static final int REQUEST_CODE_SEARCH = 0X378;
    public static final int REQUEST_CODE_LOCATION = 0X6F;
}
