package com.prirenia.basictools.utils;

import android.content.Context;
import android.text.TextUtils;

/**
 * Text checks and unit conversions.
 */
public class StringUtils {

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    /** dp to whole pixels on this screen. */
    public static int dipToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
