/*
 * Wraps the default SharedPreferences in static getters and setters keyed by string. Every typed
 * setter goes through put, which picks the editor method from the value's runtime type. The
 * popup-date pair records today and reads it back.
 */
package com.prirenia.basictools.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's settings, kept in the default SharedPreferences. A value is read with the type it was
 * put with.
 */
public class Prefs {

    private static final String POPUP_DATE = "popup_date";

    /**
     * Each call looks up the same default file through the application context, so any Context the
     * caller holds reaches the same values.
     */
    private static SharedPreferences prefs(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx.getApplicationContext());
    }

    public static String get(Context ctx, String key, String def) {
        return prefs(ctx).getString(key, def);
    }

    public static int get(Context ctx, String key, int def) {
        return prefs(ctx).getInt(key, def);
    }

    public static boolean getBoolean(Context ctx, String key) {
        return getBoolean(ctx, key, false);
    }

    public static boolean getBoolean(Context ctx, String key, boolean def) {
        return prefs(ctx).getBoolean(key, def);
    }

    public static int getInt(Context ctx, String key, int def) {
        return prefs(ctx).getInt(key, def);
    }

    public static long getLong(Context ctx, String key, long def) {
        return prefs(ctx).getLong(key, def);
    }

    /**
     * Stores a String, Boolean, Integer or Long under its own type; anything else as its text.
     */
    public static void put(Context ctx, String key, Object value) {
        SharedPreferences.Editor editor = prefs(ctx).edit();
        // The order of checks decides the stored type: a Short or Double, for example, falls
        // through to the string branch and must then be read with get(ctx, key, String).
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // A null value is put as a null string, which SharedPreferences treats as removing the
            // key, so later reads return their default.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply writes in the background: a read right after sees the new value in memory, but the
        // disk write may not have finished.
        editor.apply();
    }

    public static void putBoolean(Context ctx, String key, boolean value) {
        put(ctx, key, value);
    }

    public static void putInt(Context ctx, String key, int value) {
        put(ctx, key, value);
    }

    public static void putLong(Context ctx, String key, long value) {
        put(ctx, key, value);
    }

    public static void putString(Context ctx, String key, String value) {
        put(ctx, key, value);
    }

    /**
     * The day ("yyyy-MM-dd") the popup ad was last shown, or "" if never.
     */
    public static String getPopupDate(Context ctx) {
        return get(ctx, POPUP_DATE, "");
    }

    public static void savePopupDate(Context ctx) {
        // The day is stored in the same yyyy-MM-dd pattern that getPopupDate returns, so it can be
        // compared with today's date formatted the same way.
        put(ctx, POPUP_DATE, new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()));
    }
}
