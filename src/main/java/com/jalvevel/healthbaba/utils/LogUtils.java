/*
 * Writes debug messages to Android's log; d and debug do exactly the same.
 */
package com.jalvevel.healthbaba.utils;

import android.util.Log;

/**
 * Debug logging.
 */
public class LogUtils {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }
}
