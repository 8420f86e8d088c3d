package com.avos.avoscloud.im.v2.messages;

import com.avos.avoscloud.im.v2.AVIMMessage;

import java.util.Map;

/**
 * Stand-in for LeanCloud's AVIMAudioMessage (not served): an audio file, given by its local path
 * or its URL, with its length in seconds and custom attributes.
 */
public class AVIMAudioMessage extends AVIMMessage {
    private final String localFilePath;
    private final String fileUrl;
    private final double duration;
    private Map<String, Object> attrs;

    public AVIMAudioMessage(String localFilePath, String fileUrl, double duration) {
        this.localFilePath = localFilePath;
        this.fileUrl = fileUrl;
        this.duration = duration;
    }

    public String getLocalFilePath() {
        return localFilePath;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public double getDuration() {
        return duration;
    }

    public Map<String, Object> getAttrs() {
        return attrs;
    }

    public void setAttrs(Map<String, Object> attrs) {
        this.attrs = attrs;
    }
}
