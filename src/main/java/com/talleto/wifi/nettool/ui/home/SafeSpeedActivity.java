/*
 * Only sets the top-bar title; everything else comes from TitleActivity.
 */
package com.talleto.wifi.nettool.ui.home;

import com.talleto.wifi.nettool.ui.base.TitleActivity;

public final class SafeSpeedActivity extends TitleActivity {
    public SafeSpeedActivity() {
        super("安全检测");
    }
}
