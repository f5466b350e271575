package com.prirenia.basictools.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Date texts and checks.
 */
public class DateUtils {

    /** The day "yyyy-MM-dd" of a "yyyy-MM-dd HH:mm:ss" time; a shorter text comes back as it is. */
    public static String formatDate(String time) {
        return time != null && time.length() > 10 ? time.substring(0, 10) : time;
    }

    /** True when the date (read with the pattern) is not after now; today counts as not future. */
    public static boolean isNotFuture(String date, String pattern) throws ParseException {
        return !new SimpleDateFormat(pattern).parse(date).after(new Date());
    }
}
