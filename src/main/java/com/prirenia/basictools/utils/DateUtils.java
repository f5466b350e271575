package com.prirenia.basictools.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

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

    /** A child's age today from the birthday "yyyy-MM-dd": "1岁2个月3天", "2个月3天"; "" if unreadable. */
    public static CharSequence getAgeText(String birthday) {
        int[] age = getMonthAge(birthday);
        if (age == null) {
            return "";
        }
        int months = age[0];
        return (months >= 12 ? months / 12 + "岁" : "") + months % 12 + "个月" + age[1] + "天";
    }

    /** A child's age today from the birthday "yyyy-MM-dd": {whole months, days beyond}; null if unreadable. */
    public static int[] getMonthAge(String birthday) {
        Calendar birth = Calendar.getInstance();
        try {
            birth.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(birthday));
        } catch (ParseException | NullPointerException e) {
            return null;
        }
        Calendar now = Calendar.getInstance();
        int months = (now.get(Calendar.YEAR) - birth.get(Calendar.YEAR)) * 12
                + now.get(Calendar.MONTH) - birth.get(Calendar.MONTH);
        Calendar from = (Calendar) birth.clone();
        from.add(Calendar.MONTH, months);
        if (from.after(now)) {
            months--;
            from = (Calendar) birth.clone();
            from.add(Calendar.MONTH, months);
        }
        long days = Math.max(0, (now.getTimeInMillis() - from.getTimeInMillis()) / 86400000L);
        return new int[]{months, (int) days};
    }
}
