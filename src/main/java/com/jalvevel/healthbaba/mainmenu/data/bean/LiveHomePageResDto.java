/*
 * Gson fills these fields from the server's JSON through ApiClient. The object is only read here,
 * and LiveAnchorHandler decides from these values what the anchor screen shows.
 */
package com.jalvevel.healthbaba.mainmenu.data.bean;

import com.jalvevel.healthbaba.information.data.bean.InformationDetailHisRelativeLiveResDto;

import java.util.List;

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
    /**
     * outline, filePaths and tagNames may be null or empty; the handler hides their views then,
     * and reads tagNames by index.
     */
    private String[] outline;
    private String[] filePaths;
    private String[] tagNames;
    /**
     * 0 means not yet followed: only then does LiveAnchorHandler enable the follow button and show
     * the follow text.
     */
    private int focusStatus;
    /**
     * LiveAnchorHandler shows favourite and gift only when this is non-zero and roomId is set.
     */
    private int flag;
    /**
     * A null userId hides the follow area, the comment input and both live lists on the anchor
     * screen.
     */
    private Long userId;
    private String nickname;
    private String avatar;
    private Long albumId;
    private String albumName;
    private Long roomId;
    /**
     * Shown only when non-empty and userId is set; both lists use the same short live type holding
     * an id and a name.
     */
    private List<InformationDetailHisRelativeLiveResDto> relatedLives;
    private List<InformationDetailHisRelativeLiveResDto> historyLives;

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

    /**
     * The anchor's room while the live has one, else null.
     */
    public Long getRoomId() {
        return roomId;
    }

    public List<InformationDetailHisRelativeLiveResDto> getRelatedLives() {
        return relatedLives;
    }

    public List<InformationDetailHisRelativeLiveResDto> getHistoryLives() {
        return historyLives;
    }
}
