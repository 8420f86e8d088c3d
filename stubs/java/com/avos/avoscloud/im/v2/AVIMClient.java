package com.avos.avoscloud.im.v2;

/**
 * Stand-in for LeanCloud's IM client (not served): a remote chat service, so only its settings.
 */
public class AVIMClient {
    private static boolean autoOpen;

    public static void setAutoOpen(boolean open) {
        autoOpen = open;
    }
}
