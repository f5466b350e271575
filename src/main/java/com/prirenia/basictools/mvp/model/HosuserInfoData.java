package com.prirenia.basictools.mvp.model;

/**
 * The user's record at the bound hospital.
 */
public class HosuserInfoData {
}
