package com.prirenia.basictools;

import android.app.Application;

import com.prirenia.basictools.retrofit.ApiService;

/**
 * The application base shared by the app's modules: holds the app server's API.
 */
public class BaseApp extends Application {
    public static ApiService apiService;
}
