// Stand-in for the obfuscated status-bar helper of the app's libraries: one per activity, it tints
// the status bar and picks dark or light icons.
package uaa05.ua9fe.uaadb;

import android.app.Activity;
import android.graphics.Color;

import com.talleto.wifi.nettool.util.StatusBarUtil;

import java.util.Map;
import java.util.WeakHashMap;

public final class ua921_2 {
    private static final Map<Activity, ua921_2> HELPERS = new WeakHashMap<>();

    private final Activity activity;
    private boolean darkFont;
    private float alpha;

    private ua921_2(Activity activity) {
        this.activity = activity;
    }

    /** The activity's helper, made on first use. */
    public static ua921_2 ꭄ(Activity activity) {
        return HELPERS.computeIfAbsent(activity, ua921_2::new);
    }

    /** Dark icons or light ones, over black at that alpha (0 clear, 1 opaque). */
    public void ꭘ(boolean darkFont, float alpha) {
        this.darkFont = darkFont;
        this.alpha = alpha;
    }

    /** Applies the settings to the activity's window. */
    public void ꨢ() {
        activity.getWindow().setStatusBarColor(Color.argb(Math.round(alpha * 255), 0, 0, 0));
        StatusBarUtil.INSTANCE.darkMode(activity, darkFont);
    }

    /** Drops the activity's helper. */
    public void release() {
        HELPERS.remove(activity);
    }
}
