package com.prirenia.basictools.utils;

/**
 * Guards against double taps.
 */
public class ClickUtils {
    private static long lastClickTime;

    /** True when the previous call was less than half a second ago. */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < 500;
        lastClickTime = now;
        return fast;
    }
}
