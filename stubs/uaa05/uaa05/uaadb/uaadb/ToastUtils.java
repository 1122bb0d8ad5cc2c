// Stand-in for the toast helper of the app's libraries: shows a toast with the app context.
package uaa05.uaa05.uaadb.uaadb;

import android.widget.Toast;

import com.talrevo.base.ybase.YBastApp;

public final class ToastUtils {
    private ToastUtils() {
    }

    public static void show(CharSequence text, int duration) {
        Toast.makeText(YBastApp.yApp, text, duration).show();
    }
}
