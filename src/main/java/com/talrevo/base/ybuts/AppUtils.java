package com.talrevo.base.ybuts;

import android.content.pm.PackageManager;

import com.talrevo.base.ybase.YBastApp;

public final class AppUtils {
    private AppUtils() {
    }

    /** The versionName of an installed package, or "" when it is not installed. */
    public static String getAppVersionName(String packageName) {
        try {
            String name = YBastApp.yApp.getPackageManager().getPackageInfo(packageName, 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
