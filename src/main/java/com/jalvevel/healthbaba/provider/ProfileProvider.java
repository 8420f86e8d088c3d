package com.jalvevel.healthbaba.provider;

import cn.leancloud.chatkit.LCChatProfileProvider;

/**
 * The app's user profiles for the chat kit.
 */
public class ProfileProvider implements LCChatProfileProvider {
    private static final ProfileProvider INSTANCE = new ProfileProvider();

    public static ProfileProvider getInstance() {
        return INSTANCE;
    }
}
