/*
 * Singleton facade over a key-value store for the app's settings, intervals and remote switches.
 * Each getter and setter pair uses the same string key. Temperatures and speeds are written with
 * String.valueOf and read back with parseDouble or parseFloat, where an empty string gives 0. The
 * battery reading is the one value not taken from the store; it is read from the system on each
 * call.
 */
package com.talleto.wifi.nettool.BA;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.talrevo.base.ybase.YBastApp;

import uaa05.uaa05.uaadb.uaadb.ua88f_2;

/** The app's settings: every value is kept in the key-value store under its own name. */
public final class KK {
    private static final KK INSTANCE = new KK();

    /**
     * The store handle is fetched once, while INSTANCE is built during class initialization, and
     * every call shares it.
     */
    private final ua88f_2 store = ua88f_2.ꤗ();

    private KK() {
    }

    public static KK getInstance() {
        return INSTANCE;
    }

    public String getCode() {
        return store.ꪺ("code");
    }

    public boolean getPush() {
        return store.ꫛ("push", true);
    }

    public void setPush(boolean push) {
        store.ꭂ("push", push);
    }

    /** The battery temperature in ℃ before cooling, from the sticky battery broadcast. */
    public double getTem0() {
        // A null receiver only returns the last sticky battery broadcast without registering
        // anything. The extra is in tenths of a degree, so 365 gives 36.5, and a missing broadcast
        // or extra gives 0.0.
        Intent battery = YBastApp.yApp.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int tenths = battery == null ? 0 : battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
        return tenths / 10.0;
    }

    /** The temperature in ℃ after the last cooling, 0 before any. */
    public double getTem() {
        String tem = store.ꪺ("tem");
        // setTem writes String.valueOf output such as 31.5, which parses back exactly. Any other
        // non-empty text that is not a number throws NumberFormatException.
        return tem.isEmpty() ? 0 : Double.parseDouble(tem);
    }

    public void setTem(double tem) {
        store.ꭘ("tem", String.valueOf(tem));
    }

    /** The speed in KB/s that the last speed test measured, 0 before any. */
    public float getTestNet() {
        String testNet = store.ꪺ("testNet");
        return testNet.isEmpty() ? 0 : Float.parseFloat(testNet);
    }

    public void setTestNet(float testNet) {
        store.ꭘ("testNet", String.valueOf(testNet));
    }

    public boolean isShowA() {
        return store.ꫛ("isShowA", false);
    }

    public void setShowA(boolean showA) {
        store.ꭂ("isShowA", showA);
    }

    public boolean isShowA2() {
        return store.ꫛ("isShowA2", false);
    }

    public void setShowA2(boolean showA2) {
        store.ꭂ("isShowA2", showA2);
    }

    public long getRegistPopIntervalTime() {
        return store.ꨢ("registPopIntervalTime");
    }

    public void setRegistPopIntervalTime(long time) {
        store.ꢏ("registPopIntervalTime", time);
    }

    public long getWallpaperPopIntervalTime() {
        return store.ꨢ("wallpaperPopIntervalTime");
    }

    public void setWallpaperPopIntervalTime(long time) {
        store.ꢏ("wallpaperPopIntervalTime", time);
    }

    public long getDesktopIocPopIntervalTime() {
        return store.ꨢ("desktopIocPopIntervalTime");
    }

    public void setDesktopIocPopIntervalTime(long time) {
        store.ꢏ("desktopIocPopIntervalTime", time);
    }

    public long getFloatPopIntervalTime() {
        return store.ꨢ("floatPopIntervalTime");
    }

    public void setFloatPopIntervalTime(long time) {
        store.ꢏ("floatPopIntervalTime", time);
    }

    public long getBrightScreenIntervalTime() {
        return store.ꨢ("brightScreenIntervalTime");
    }

    public void setBrightScreenIntervalTime(long time) {
        store.ꢏ("brightScreenIntervalTime", time);
    }

    public long getInstallAppPopIntervalTime() {
        return store.ꨢ("installAppPopIntervalTime");
    }

    public void setInstallAppPopIntervalTime(long time) {
        store.ꢏ("installAppPopIntervalTime", time);
    }

    /** 1 on, 0 off, -1 before the remote config set it. */
    public int getBrightScreenSwitch() {
        return (int) store.ꤡ("brightScreenSwitch", -1L);
    }

    public void setBrightScreenSwitch(int onoff) {
        store.ꢏ("brightScreenSwitch", onoff);
    }

    /**
     * These setters have no getter in this class. The key strings are the contract with whatever
     * reads them, so renaming one loses the values written under the old name.
     */
    public void setATimeOut(long timeOut) {
        store.ꢏ("aTimeOut", timeOut);
    }

    public void chargingAIntervalTime(long time) {
        store.ꢏ("chargingAIntervalTime", time);
    }

    public void allSwitch(int onoff) {
        store.ꢏ("allSwitch", onoff);
    }

    public void chargingASwitch(int onoff) {
        store.ꢏ("chargingASwitch", onoff);
    }

    public void isHomeA(int onoff) {
        store.ꢏ("homeA", onoff);
    }

    public void isIconShow(int onoff) {
        store.ꢏ("iconShow", onoff);
    }

    public void lockSwitch(int onoff) {
        store.ꢏ("lockSwitch", onoff);
    }

    public void wallpaperPopSwitch(int onoff) {
        store.ꢏ("wallpaperPopSwitch", onoff);
    }

    public void wifiSwitch(int onoff) {
        store.ꢏ("wifiSwitch", onoff);
    }

    public void installUninstallSwitch(int onoff) {
        store.ꢏ("installUninstallSwitch", onoff);
    }
}
