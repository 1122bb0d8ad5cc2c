/*
 * Titled TitleActivity screen with no content beyond the shared layout.
 */
package com.talleto.wifi.nettool.ui.home;

import com.talleto.wifi.nettool.ui.base.TitleActivity;

public final class PhoneSpeedActivity extends TitleActivity {
    public PhoneSpeedActivity() {
        super("手机加速");
    }
}
