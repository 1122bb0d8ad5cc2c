// Stand-in for the YSky analytics SDK (not served): logs each tracked event under the tag YSky.
package com.talrevo.base;

import android.util.Log;

public final class YSky {
    public static final String TAG = "YSky";

    private YSky() {
    }

    public static void tracPageShow(String name) {
        Log.i(TAG, "page show: " + name);
    }
}
