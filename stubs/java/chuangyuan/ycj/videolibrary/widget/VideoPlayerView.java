package chuangyuan.ycj.videolibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the chuangyuan video library's player view (not served): a video renderer is not
 * rebuilt, so this is an empty frame in the layout.
 */
public class VideoPlayerView extends FrameLayout {
    public VideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
