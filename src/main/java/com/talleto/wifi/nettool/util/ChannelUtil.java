/*
 * Static helper that looks up this app's own package entry with its meta-data included.
 */
package com.talleto.wifi.nettool.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public final class ChannelUtil {
    private ChannelUtil() {
    }

    /** The release channel: the manifest's CHANNEL meta-data, or "" without one. */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // getString yields null when the value is not a string, so a numeric value such as
            // android:value="7" also falls back to the empty result.
            String channel = info.metaData == null ? null : info.metaData.getString("CHANNEL");
            return channel == null ? "" : channel;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
