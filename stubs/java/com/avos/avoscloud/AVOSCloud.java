package com.avos.avoscloud;

/**
 * Stand-in for LeanCloud's storage SDK (not served): a remote service, so only its log switch.
 */
public class AVOSCloud {
    private static boolean debugLogEnabled;

    public static void setDebugLogEnabled(boolean enabled) {
        debugLogEnabled = enabled;
    }
}
