package cn.leancloud.chatkit;

import android.content.Context;

/**
 * Stand-in for the chat kit's entry point (not served): the chat service is remote, so this keeps
 * the profile provider and the keys it is given.
 */
public class LCChatKit {
    private static final LCChatKit INSTANCE = new LCChatKit();
    private LCChatProfileProvider profileProvider;
    private String appId;
    private String appKey;

    public static LCChatKit getInstance() {
        return INSTANCE;
    }

    public void setProfileProvider(LCChatProfileProvider profileProvider) {
        this.profileProvider = profileProvider;
    }

    public void init(Context context, String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }
}
