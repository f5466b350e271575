/*
 * Static helpers that read the app's version name and code from the package manager, and the
 * screen's pixel size and density from an Activity's display metrics.
 */
package com.ralbedor.fuyou.controller;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;

import com.prirenia.basictools.utils.ScreenUtil;

/**
 * The app's version and the screen's size and density, as the device report sends them.
 */
public class AppInfoUtil {

    public static String getAppVersionName(Context context) {
        return ScreenUtil.getVersionName(context);
    }

    public static int getAppVersionCode(Context context) {
        try {
            // Flag 0 asks for no extra package data. The app's own package name is looked up, and
            // if that lookup fails the code is reported as 0.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** "widthxheight" in pixels. */
    public static String getScreenResolution(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return metrics.widthPixels + "x" + metrics.heightPixels;
    }

    public static float getScreenDensity(Activity activity) {
        return activity.getResources().getDisplayMetrics().density;
    }
}
