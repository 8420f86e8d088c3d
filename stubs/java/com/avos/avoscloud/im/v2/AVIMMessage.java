package com.avos.avoscloud.im.v2;

/**
 * Stand-in for LeanCloud's AVIMMessage (not served): a chat message with its id.
 */
public class AVIMMessage {
    private String messageId;

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }
}
