package com.ralbedor.fuyou;

import com.prirenia.basictools.BaseApp;

/**
 * The application: the entry the manifest names.
 */
public class App extends BaseApp {

    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
