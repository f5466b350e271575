package com.prirenia.basictools.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Date checks.
 */
public class DateUtils {

    /** True when the date (read with the pattern) is not after now; today counts as not future. */
    public static boolean isNotFuture(String date, String pattern) throws ParseException {
        return !new SimpleDateFormat(pattern).parse(date).after(new Date());
    }
}
