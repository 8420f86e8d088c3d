package com.jalvevel.healthbaba.mainmenu.live;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.jalvevel.healthbaba.R;
import com.jalvevel.healthbaba.binding.FragmentAnchorPerspectiveVideoBinding;
import com.jalvevel.healthbaba.mainmenu.data.LiveApi;
import com.jalvevel.healthbaba.mainmenu.data.bean.LiveHomePageResDto;
import com.jalvevel.healthbaba.mainmenu.live.p.LiveAnchorHandler;
import com.jalvevel.healthbaba.netcommon.ApiClient;
import com.jalvevel.healthbaba.netcommon.ApiObserver;

/**
 * The anchor's view of a live room, opened with the live's id under LIVE_ID.
 */
public class LiveRoomAnchorPerspectiveActivity extends Activity {
    public static final String LIVE_ID = "LIVE_ID";

    private FragmentAnchorPerspectiveVideoBinding binding;
    private long liveId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        liveId = getIntent().getLongExtra(LIVE_ID, 0);
        View root = View.inflate(this, R.layout.fragment_anchor_perspective_video, null);
        setContentView(root);
        binding = FragmentAnchorPerspectiveVideoBinding.bind(root, null);
        binding.setPresenter(new LiveAnchorHandler(this));
        loadLive();
    }

    public long getLiveId() {
        return liveId;
    }

    public FragmentAnchorPerspectiveVideoBinding getBinding() {
        return binding;
    }

    /**
     * Loads the live from the server and shows it, or shows the failure with its reload view.
     */
    public void loadLive() {
        ApiObserver.subscribe(ApiClient.create(LiveApi.class).getLive(liveId), new ApiObserver<LiveHomePageResDto>() {
            @Override
            protected void onSuccess(LiveHomePageResDto data) {
                binding.exceptionLayout.showContent();
                showLive(data);
            }

            @Override
            protected void onFail(String message) {
                binding.exceptionLayout.showFailure(message);
            }

            @Override
            protected void onError() {
                binding.exceptionLayout.showFailure(getString(R.string.network_error_txt));
            }
        });
    }

    /**
     * Binds a live as the server gave it, with its room and its related and earlier lives.
     */
    public void showLive(LiveHomePageResDto live) {
        binding.setLiveDetail(live);
        binding.setRoomId(live.getRoomId());
        binding.setRelatedLives(live.getRelatedLives());
        binding.setHistoryLives(live.getHistoryLives());
    }
}
