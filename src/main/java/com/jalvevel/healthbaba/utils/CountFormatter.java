package com.jalvevel.healthbaba.utils;

import java.util.Locale;

public class CountFormatter {
    /**
     * A count as shown: up to 9999 as it is, above that in units of 万 (10,000) with one decimal.
     */
    public static String format(int count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        return String.format(Locale.CHINA, "%.1f万", count / 10000.0);
    }
}
