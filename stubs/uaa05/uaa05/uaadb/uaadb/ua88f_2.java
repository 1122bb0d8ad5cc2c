// Stand-in for the obfuscated key-value store of the app's libraries: one SharedPreferences file
// of the application.
package uaa05.uaa05.uaadb.uaadb;

import android.content.Context;
import android.content.SharedPreferences;

import com.talrevo.base.ybase.YBastApp;

public final class ua88f_2 {
    private static final ua88f_2 DEFAULT = new ua88f_2();

    private ua88f_2() {
    }

    /** The default store. */
    public static ua88f_2 ꤗ() {
        return DEFAULT;
    }

    private SharedPreferences prefs() {
        return YBastApp.yApp.getSharedPreferences("ua88f_2", Context.MODE_PRIVATE);
    }

    /** The long under key, 0 when unset. */
    public long ꨢ(String key) {
        return ꤡ(key, 0L);
    }

    public long ꤡ(String key, long defaultValue) {
        return prefs().getLong(key, defaultValue);
    }

    public void ꢏ(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public boolean ꫛ(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    public void ꭂ(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    /** The string under key, "" when unset. */
    public String ꪺ(String key) {
        return prefs().getString(key, "");
    }

    public void ꭘ(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
