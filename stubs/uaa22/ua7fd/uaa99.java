// Stand-in for an obfuscated helper of the app's libraries: the app's version name and a
// not-empty check.
package uaa22.ua7fd;

import com.talrevo.base.ybase.YBastApp;
import com.talrevo.base.ybuts.AppUtils;

public final class uaa99 {
    private uaa99() {
    }

    /** The app's versionName. */
    public static String ꧾ() {
        return AppUtils.getAppVersionName(YBastApp.yApp.getPackageName());
    }

    /** True when s is neither null nor empty. */
    public static boolean ꧦ(String s) {
        return s != null && !s.isEmpty();
    }
}
