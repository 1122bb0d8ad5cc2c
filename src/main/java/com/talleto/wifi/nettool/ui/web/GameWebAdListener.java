/*
 * Receives the game page's bridge calls: showAd does nothing, backHome, gameSuz and task only log,
 * and getPacket also reports a page show named RED_PACKET_ plus its argument, so "a" becomes
 * RED_PACKET_a.
 */
package com.talleto.wifi.nettool.ui.web;

import android.util.Log;

import com.talrevo.base.YSky;

public final class GameWebAdListener implements WebApiBind.WebAdShowListener {
    @Override
    public void showAd(String str) {
    }

    @Override
    public void backHome() {
        Log.i("testbackmethod", "11");
    }

    @Override
    public void gameSuz() {
        Log.i("testbackmethod", "12");
    }

    @Override
    public void task(String str) {
        Log.i("testbackmethod", "13");
    }

    @Override
    public void getPacket(String str) {
        Log.i("testbackmethod", "14");
        YSky.tracPageShow("RED_PACKET_" + str);
    }
}
