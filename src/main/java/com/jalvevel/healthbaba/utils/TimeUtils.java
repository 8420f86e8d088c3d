/*
 * Formats durations for display and gives the current time as text.
 */
package com.jalvevel.healthbaba.utils;

import java.util.Locale;

public class TimeUtils {
    /**
     * Milliseconds as "mm:ss".
     */
    public static String formatTime(int time) {
        // Truncates to whole seconds, so 125999 ms gives 125 seconds, shown as 02:05.
        int seconds = time / 1000;
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public static String getTimeStamp() {
        return String.valueOf(System.currentTimeMillis());
    }
}
