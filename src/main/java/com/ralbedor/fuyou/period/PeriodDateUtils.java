/*
 * Turns a date string, or a PeriodDay's year, month and day, into epoch millis in the default time
 * zone.
 */
package com.ralbedor.fuyou.period;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class PeriodDateUtils {

    /**
     * Lenient, as SimpleDateFormat is: "2026-13-1" is 2027-01-01.
     */
    public static long parseToMillis(String date, String pattern) {
        try {
            return new SimpleDateFormat(pattern).parse(date).getTime();
        } catch (ParseException e) {
            // A string that does not match the pattern comes out as an unchecked exception.
            throw new IllegalArgumentException(e);
        }
    }

    public static long toMillis(PeriodDay day) {
        return parseToMillis(day.year + "-" + day.month + "-" + day.day, "yyyy-MM-dd");
    }
}
