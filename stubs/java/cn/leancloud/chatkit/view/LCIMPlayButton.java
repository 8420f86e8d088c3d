package cn.leancloud.chatkit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stand-in for the chat kit's audio play button (not served): a text view that knows the file it
 * plays.
 */
public class LCIMPlayButton extends TextView {
    private String path;

    public LCIMPlayButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPath(String path) {
        this.path = path;
    }
}
