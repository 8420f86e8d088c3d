package com.jalvevel.healthbaba.mainmenu.live;

import android.app.Activity;
import android.os.Bundle;

/**
 * The listener's view of a live room, opened with the live's id under LIVE_ID.
 */
public class LiveRoomListenerPerspectiveActivity extends Activity {
    public static final String LIVE_ID = "LIVE_ID";

    private long liveId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        liveId = getIntent().getLongExtra(LIVE_ID, 0);
    }
}
