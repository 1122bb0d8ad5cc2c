/*
 * Singleton that installs a click listener which drops any click arriving within one second of the
 * last accepted one.
 */
package com.talleto.wifi.nettool.util;

import android.os.SystemClock;
import android.view.View;

public final class RxUtils {
    public static final RxUtils INSTANCE = new RxUtils();

    /** Clicks closer together than this count once. */
    private static final long WINDOW_MS = 1000L;

    private RxUtils() {
    }

    public final void doubleClick(View view, OnEvent onEvent) {
        // Starting at -WINDOW_MS lets the first click through. Clicks at 5000, 5600 and 6000 ms
        // fire, are dropped, and fire again.
        long[] last = {-WINDOW_MS};
        view.setOnClickListener(v -> {
            long now = SystemClock.elapsedRealtime();
            if (now - last[0] >= WINDOW_MS) {
                last[0] = now;
                onEvent.onEventClick();
            }
        });
    }

    public interface OnEvent {
        void onEventClick();
    }
}
