package cn.jpush.android.api;

import android.content.Context;

/**
 * Stand-in for JPush's client SDK (not served): push registration is a remote service, so this
 * only keeps what the app sets.
 */
public class JPushInterface {
    private static boolean debugMode;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
    }
}
