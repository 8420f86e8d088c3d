package cn.leancloud.chatkit;

/**
 * Stand-in for the chat kit's profile provider type (not served): what the app hands to
 * LCChatKit.setProfileProvider.
 */
public interface LCChatProfileProvider {
}
