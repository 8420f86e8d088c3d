package com.umeng.socialize;

/**
 * Stand-in for Umeng's share SDK configuration (not served): keeps the platform keys.
 */
public class PlatformConfig {
    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
    }
}
