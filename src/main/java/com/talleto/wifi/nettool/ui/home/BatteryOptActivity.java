/*
 * TitleActivity screen whose constructor passes the top-bar title and nothing more.
 */
package com.talleto.wifi.nettool.ui.home;

import com.talleto.wifi.nettool.ui.base.TitleActivity;

public final class BatteryOptActivity extends TitleActivity {
    public BatteryOptActivity() {
        super("省电优化");
    }
}
