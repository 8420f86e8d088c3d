/*
 * The layout binding calls the getters with values from the bound LiveHomePageResDto to pick
 * visibility, text and enabled state, and calls the on...Click methods from its views. Most clicks
 * go through act, which posts a live action and rebinds the live the server answers with through
 * the activity's showLive. Purchase, paging and sharing instead show a toast, open a site page
 * with an ACTION_VIEW intent, or hand off to the WeChat SDK. The activity is held for the
 * handler's life and supplies the live id, the binding and the strings.
 */
package com.jalvevel.healthbaba.mainmenu.live.p;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import com.jalvevel.healthbaba.HealthbabaApplication;
import com.jalvevel.healthbaba.R;
import com.jalvevel.healthbaba.information.data.bean.InformationDetailHisRelativeLiveResDto;
import com.jalvevel.healthbaba.mainmenu.data.LiveApi;
import com.jalvevel.healthbaba.mainmenu.data.bean.LiveHomePageResDto;
import com.jalvevel.healthbaba.mainmenu.live.LiveRoomAnchorPerspectiveActivity;
import com.jalvevel.healthbaba.netcommon.ApiClient;
import com.jalvevel.healthbaba.netcommon.ApiObserver;
import com.jalvevel.healthbaba.netcommon.constant.Config;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Presenter of the anchor's live room: the view states that the binding shows and its clicks.
 */
public class LiveAnchorHandler {
    /**
     * Playback speeds cycled by onSpeedClick; the bound seekPosition is an index into this array.
     */
    private static final float[] SPEEDS = {1f, 1.25f, 1.5f, 2f};
    private final LiveRoomAnchorPerspectiveActivity activity;

    public LiveAnchorHandler(LiveRoomAnchorPerspectiveActivity activity) {
        this.activity = activity;
    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden view gives up its space in the layout.
     */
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

    /**
     * The remark-and-files block shows if either part has content: an empty remark with one file
     * path is visible, while a null remark with null paths is not.
     */
    public int getRemarkFilesVisibility(String remark, String[] filePaths) {
        return visibleIf(getRemarkVisibility(remark) == View.VISIBLE || getItemsVisibility(filePaths) == View.VISIBLE);
    }

    /**
     * Returns null when there is no array or the index is past its end, and getTagVisibility turns
     * that into GONE; with three tags, index 3 hides its view.
     */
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

    /**
     * A price that parses to 0, such as "0" or "0.00", shows the free text. Others show the yuan
     * sign before the string as given, so "9.9" becomes ￥9.9.
     */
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

    /**
     * Favourite and gift both need a non-zero flag and a room, so flag 1 with a null roomId stays
     * hidden.
     */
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
        // Sends the opposite of the current flag: 0 asks the server to set it to 1, and any other
        // value asks for 0.
        act(activity.getLiveId(), "collect", "flag", flag == 0 ? "1" : "0");
    }

    public void onSubscribeClick(LiveHomePageResDto liveDetail) {
        if (liveDetail != null) {
            act(liveDetail.getLiveId(), "subscribe");
        }
    }

    /**
     * Shares the live's page to a WeChat chat; without WeChat the SDK refuses and the screen says so.
     */
    public void onShareClick(String name, String thumb, Long liveId) {
        WXMediaMessage message = new WXMediaMessage(new WXWebpageObject(sitePage("lives/", liveId)));
        message.title = name;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // transaction tags the request with the live's id, for example live42; WXSceneSession
        // sends it to a single chat.
        req.transaction = "live" + liveId;
        req.message = message;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        // sendReq returns false when the SDK cannot hand the request over, and only then does the
        // toast show.
        if (!HealthbabaApplication.wxApi.sendReq(req)) {
            toast(activity.getString(R.string.share_no_wechat_txt));
        }
    }

    public void onCollectCheckClick(View view) {
        // Unlike onCollectClick, this reads the flag from the checkbox after its toggle: checked
        // sends 1, unchecked sends 0.
        act(activity.getLiveId(), "collect", "flag", ((CheckBox) view).isChecked() ? "1" : "0");
    }

    /**
     * Steps the player to the next playback speed after the one at seekPosition (null: the first).
     */
    public void onSpeedClick(Integer seekPosition) {
        // Wraps with the modulo: from index 3 (2x), the next is (3+1)%4 = 0, back to 1x. A null
        // counts as index 0, so the first click gives 1.25x.
        int next = ((seekPosition == null ? 0 : seekPosition) + 1) % SPEEDS.length;
        activity.getBinding().videoPlayerView.setSpeed(SPEEDS[next]);
        // Storing the new index in the binding lets the next click step on from it.
        activity.getBinding().setSeekPosition(next);
    }

    public void onReserveClick() {
        act(activity.getLiveId(), "reserve");
    }

    public void onBuyClick() {
        ApiObserver.subscribe(api().purchase(activity.getLiveId()), new ApiObserver<Map<String, Object>>() {
            @Override
            protected void onSuccess(Map<String, Object> data) {
                // Only a Boolean true under paid counts as paid; a missing key or any other value,
                // such as the string "true", gives the unpaid text.
                boolean paid = Boolean.TRUE.equals(data.get("paid"));
                toast(activity.getString(paid ? R.string.buy_paid_txt : R.string.buy_unpaid_txt));
            }

            @Override
            protected void onFail(String message) {
                toast(message);
            }

            @Override
            protected void onError() {
                toast(activity.getString(R.string.network_error_txt));
            }
        });
    }

    public void onMoreClick(View view, LiveHomePageResDto liveDetail) {
        if (liveDetail != null) {
            open(sitePage("lives/", liveDetail.getLiveId()));
        }
    }

    public void onAvatarClick(Long userId) {
        open(sitePage("users/", userId));
    }

    public void onFollowClick(View view, Long userId) {
        act(activity.getLiveId(), "follow", "userId", String.valueOf(userId));
    }

    public void onAlbumClick(String albumName, Long albumId) {
        open(sitePage("albums/", albumId));
    }

    public void onSendClick(View view, String text, Long liveId) {
        // Blank or whitespace-only text is not sent; a toast asks for input instead.
        if (text == null || text.trim().isEmpty()) {
            toast(activity.getString(R.string.send_empty_hint));
            return;
        }
        act(liveId, "comment", "text", text);
    }

    public void onFavouriteClick(View view, Long liveId, Long selectedId) {
        // A null selection leaves selectedId out of the form, since act drops pairs with null
        // values.
        act(liveId, "favourite", "selectedId", selectedId == null ? null : String.valueOf(selectedId));
    }

    private static LiveApi api() {
        return ApiClient.create(LiveApi.class);
    }

    /**
     * One live action on the server (fields as name, value pairs; a null value is left out): the
     * screen binds the live it answers with, or shows the server's message.
     */
    private void act(Long liveId, final String action, String... fields) {
        Map<String, String> form = new HashMap<>();
        // Walks name, value pairs. An odd trailing name has no value and is skipped, and a null
        // value drops its pair, so ("flag", "1") gives {flag=1}.
        for (int i = 0; i + 1 < fields.length; i += 2) {
            if (fields[i + 1] != null) {
                form.put(fields[i], fields[i + 1]);
            }
        }
        ApiObserver.subscribe(api().act(liveId, action, form), new ApiObserver<LiveHomePageResDto>() {
            @Override
            protected void onSuccess(LiveHomePageResDto data) {
                activity.showLive(data);
                // Only a comment clears the input box, and only after the server accepts it, so a
                // refused comment keeps its text.
                if (action.equals("comment")) {
                    activity.getBinding().setInputText("");
                }
            }

            @Override
            protected void onFail(String message) {
                toast(message);
            }

            @Override
            protected void onError() {
                toast(activity.getString(R.string.network_error_txt));
            }
        });
    }

    private static String sitePage(String kind, Long id) {
        // Joins the base URL, the site path, the kind and the id: kind "lives/" with id 42 gives
        // base + site/lives/42.
        return Config.getBaseUrl() + "site/" + kind + id;
    }

    private void open(String url) {
        // An ACTION_VIEW intent lets the system pick the app that opens the page.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    private void toast(String text) {
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
    }
}
