// Stand-in for the obfuscated device-id helper of the app's libraries: ANDROID_ID, or a random id
// kept in the key-value store when the device has none.
package uaa05.uaa05.uaadb.uaadb;

import android.provider.Settings;

import com.talrevo.base.ybase.YBastApp;

import java.util.UUID;

public final class ua7b4 {
    private ua7b4() {
    }

    /** The device id, never null. */
    public static String ꫛ() {
        String id = Settings.Secure.getString(YBastApp.yApp.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (id != null && !id.isEmpty()) {
            return id;
        }
        id = ua88f_2.ꤗ().ꪺ("device_id");
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString();
            ua88f_2.ꤗ().ꭘ("device_id", id);
        }
        return id;
    }
}
