package chuangyuan.ycj.videolibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the chuangyuan video library's player view (not served): a video renderer is not
 * rebuilt, so this is an empty frame in the layout that keeps the playback speed it is given.
 */
public class VideoPlayerView extends FrameLayout {
    private float speed = 1f;

    public VideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the playback speed, 1 being normal.
     */
    public void setSpeed(float speed) {
        this.speed = speed;
    }
}
