package com.prirenia.basictools;

import android.app.Application;

/**
 * The application base shared by the app's modules.
 */
public class BaseApp extends Application {
}
