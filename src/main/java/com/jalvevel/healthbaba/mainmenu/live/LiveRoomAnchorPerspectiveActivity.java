package com.jalvevel.healthbaba.mainmenu.live;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.jalvevel.healthbaba.R;
import com.jalvevel.healthbaba.binding.FragmentAnchorPerspectiveVideoBinding;
import com.jalvevel.healthbaba.mainmenu.live.p.LiveAnchorHandler;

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

    public void loadLive() {
    }
}
