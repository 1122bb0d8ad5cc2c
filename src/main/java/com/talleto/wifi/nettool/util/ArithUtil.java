package com.talleto.wifi.nettool.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class ArithUtil {
    private ArithUtil() {
    }

    /** The value rounded half up to scale decimals. */
    public static double round(double value, int scale) {
        return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }
}
