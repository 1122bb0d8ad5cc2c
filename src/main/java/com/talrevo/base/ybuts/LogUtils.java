/*
 * Writes error-level messages to the Android log under one shared tag.
 */
package com.talrevo.base.ybuts;

import android.util.Log;

public final class LogUtils {
    private static final String TAG = "YBase";

    private LogUtils() {
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }
}
