package com.talleto.wifi.nettool.util;

import android.content.Context;
import android.provider.Settings;

/** The overlay (floating window) permission. */
public final class AppRomutils {
    private AppRomutils() {
    }

    public static boolean checkFloatPermission(Context context) {
        return Settings.canDrawOverlays(context);
    }

    /** 0 when the overlay permission is held, 1 when it is not. */
    public static int getFloatPermissionStatus(Context context) {
        return checkFloatPermission(context) ? 0 : 1;
    }
}
