package com.prirenia.basictools.utils;

/**
 * Date texts.
 */
public class DateUtils {

    /** The day "yyyy-MM-dd" of a "yyyy-MM-dd HH:mm:ss" time; a shorter text comes back as it is. */
    public static String formatDate(String time) {
        return time != null && time.length() > 10 ? time.substring(0, 10) : time;
    }
}
