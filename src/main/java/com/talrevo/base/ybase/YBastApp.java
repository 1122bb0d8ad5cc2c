package com.talrevo.base.ybase;

import android.app.Application;

/** The application; yApp is the app context for code that has none at hand. */
public class YBastApp extends Application {
    public static YBastApp yApp;

    @Override
    public void onCreate() {
        super.onCreate();
        yApp = this;
    }
}
