package com.jalvevel.healthbaba.mainmenu.data.bean;

/**
 * A past or coming live, as the chat's live message carries it.
 */
public class LiveHistoryResDto {
    private Long liveId;
    private String name;
    private String thumb;
    private String price;
    private Long startTime;

    public Long getLiveId() {
        return liveId;
    }

    public String getName() {
        return name;
    }

    public String getThumb() {
        return thumb;
    }

    public String getPrice() {
        return price;
    }

    public Long getStartTime() {
        return startTime;
    }
}
