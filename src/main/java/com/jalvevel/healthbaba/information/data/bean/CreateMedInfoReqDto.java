/*
 * Plain holder filled by setters and read by MedicineInfoRepository, which turns each field into
 * multipart form parts.
 */
package com.jalvevel.healthbaba.information.data.bean;

import java.io.File;

/**
 * What a new material is published with: a link (url) or rich text (content), with its cover and
 * recording.
 */
public class CreateMedInfoReqDto {
    /**
     * Each id becomes its own form part. The repository iterates this array, so set it, empty when
     * there are no labels.
     */
    private Long[] tagIds;
    private String title;
    private String url;
    private String content;
    /**
     * thumb and audio are attached only when set and present on disk; otherwise the request goes
     * without them.
     */
    private File thumb;
    private File audio;

    public Long[] getTagIds() {
        return tagIds;
    }

    public void setTagIds(Long[] tagIds) {
        this.tagIds = tagIds;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public File getThumb() {
        return thumb;
    }

    public void setThumb(File thumb) {
        this.thumb = thumb;
    }

    public File getAudio() {
        return audio;
    }

    public void setAudio(File audio) {
        this.audio = audio;
    }
}
