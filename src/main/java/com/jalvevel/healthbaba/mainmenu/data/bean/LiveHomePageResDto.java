package com.jalvevel.healthbaba.mainmenu.data.bean;

/**
 * A live's page as the server gives it.
 */
public class LiveHomePageResDto {
    private Long liveId;
    private String name;
    private String thumb;
    private String background;
    private double price;
    private double reward;
    private int rewardCount;
    private int listenerCount;
    private String remark;
    private String[] outline;
    private String[] filePaths;
    private String[] tagNames;
    private int focusStatus;
    private int flag;
    private Long userId;
    private String nickname;
    private String avatar;
    private Long albumId;
    private String albumName;

    public Long getLiveId() {
        return liveId;
    }

    public String getName() {
        return name;
    }

    public String getThumb() {
        return thumb;
    }

    public String getBackground() {
        return background;
    }

    public double getPrice() {
        return price;
    }

    public double getReward() {
        return reward;
    }

    public int getRewardCount() {
        return rewardCount;
    }

    public int getListenerCount() {
        return listenerCount;
    }

    public String getRemark() {
        return remark;
    }

    public String[] getOutline() {
        return outline;
    }

    public String[] getFilePaths() {
        return filePaths;
    }

    public String[] getTagNames() {
        return tagNames;
    }

    public int getFocusStatus() {
        return focusStatus;
    }

    public int getFlag() {
        return flag;
    }

    public Long getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public Long getAlbumId() {
        return albumId;
    }

    public String getAlbumName() {
        return albumName;
    }
}
