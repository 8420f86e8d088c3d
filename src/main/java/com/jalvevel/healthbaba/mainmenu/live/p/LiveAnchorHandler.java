package com.jalvevel.healthbaba.mainmenu.live.p;

import android.view.View;

import com.jalvevel.healthbaba.R;
import com.jalvevel.healthbaba.information.data.bean.InformationDetailHisRelativeLiveResDto;
import com.jalvevel.healthbaba.mainmenu.data.bean.LiveHomePageResDto;
import com.jalvevel.healthbaba.mainmenu.live.LiveRoomAnchorPerspectiveActivity;

import java.util.List;

/**
 * Presenter of the anchor's live room: the view states that the binding shows and its clicks.
 */
public class LiveAnchorHandler {
    private final LiveRoomAnchorPerspectiveActivity activity;

    public LiveAnchorHandler(LiveRoomAnchorPerspectiveActivity activity) {
        this.activity = activity;
    }

    private static int visibleIf(boolean there) {
        return there ? View.VISIBLE : View.GONE;
    }

    public int getFocusVisibility(LiveHomePageResDto liveDetail) {
        return visibleIf(liveDetail != null && liveDetail.getUserId() != null);
    }

    public int getItemsVisibility(String[] items) {
        return visibleIf(items != null && items.length > 0);
    }

    public int getRemarkVisibility(String remark) {
        return visibleIf(remark != null && !remark.isEmpty());
    }

    public int getRemarkFilesVisibility(String remark, String[] filePaths) {
        return visibleIf(getRemarkVisibility(remark) == View.VISIBLE && getItemsVisibility(filePaths) == View.VISIBLE);
    }

    public String getTagName(String[] tagNames, int index) {
        return tagNames != null && index < tagNames.length ? tagNames[index] : null;
    }

    public int getTagVisibility(String[] tagNames, int index) {
        return visibleIf(getTagName(tagNames, index) != null);
    }

    public boolean isFollowEnabled(int focusStatus) {
        return focusStatus == 0;
    }

    public String getFollowText(int focusStatus) {
        return activity.getString(focusStatus == 0 ? R.string.follow_txt : R.string.followed_txt);
    }

    public String formatPrice(String price) {
        if (Double.parseDouble(price) == 0) {
            return activity.getString(R.string.free_txt);
        }
        return "￥" + price;
    }

    public int getRewardVisibility(Double reward, Long userId) {
        return visibleIf(reward != null && reward > 0 && userId != null);
    }

    public int getInputVisibility(Long userId) {
        return visibleIf(userId != null);
    }

    public boolean isInputClickable(Long userId) {
        return userId != null;
    }

    public int getRelatedLivesVisibility(Long userId, List<InformationDetailHisRelativeLiveResDto> lives) {
        return visibleIf(userId != null && lives != null && !lives.isEmpty());
    }

    public int getHistoryLivesVisibility(Long userId, List<InformationDetailHisRelativeLiveResDto> lives) {
        return visibleIf(userId != null && lives != null && !lives.isEmpty());
    }

    public int getRoomVisibility(Long roomId) {
        return visibleIf(roomId != null);
    }

    public boolean isShareClickable(Long roomId) {
        return roomId != null;
    }

    public boolean isBuyClickable(Long roomId) {
        return roomId != null;
    }

    public int getFavouriteVisibility(int flag, Long roomId) {
        return visibleIf(flag != 0 && roomId != null);
    }

    public int getGiftVisibility(int flag, Long roomId) {
        return visibleIf(flag != 0 && roomId != null);
    }

    public void openPreviousPage() {
        activity.finish();
    }

    public void onReloadClick() {
        activity.loadLive();
    }

    public void onCollectClick(int flag) {
    }

    public void onSubscribeClick(LiveHomePageResDto liveDetail) {
    }

    public void onShareClick(String name, String thumb, Long liveId) {
    }

    public void onCollectCheckClick(View view) {
    }

    public void onSpeedClick(Integer seekPosition) {
    }

    public void onReserveClick() {
    }

    public void onBuyClick() {
    }

    public void onMoreClick(View view, LiveHomePageResDto liveDetail) {
    }

    public void onAvatarClick(Long userId) {
    }

    public void onFollowClick(View view, Long userId) {
    }

    public void onAlbumClick(String albumName, Long albumId) {
    }

    public void onSendClick(View view, String text, Long liveId) {
    }

    public void onFavouriteClick(View view, Long liveId, Long selectedId) {
    }
}
