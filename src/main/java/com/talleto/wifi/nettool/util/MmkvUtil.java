package com.talleto.wifi.nettool.util;

import uaa05.uaa05.uaadb.uaadb.ua88f_2;

/** Shortcuts into the key-value store. */
public final class MmkvUtil {
    private MmkvUtil() {
    }

    /** The interval of the recharge pop-up, in seconds. */
    public static void setTime(long time) {
        ua88f_2.ꤗ().ꢏ("rechargePopIntervalTime", time);
    }

    public static void set(String key, String value) {
        ua88f_2.ꤗ().ꭘ(key, value);
    }
}
