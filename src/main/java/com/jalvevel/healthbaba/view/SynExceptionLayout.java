package com.jalvevel.healthbaba.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalvevel.healthbaba.R;

/**
 * A page that shows its content, or in its place the failure of loading it. The first child is
 * the failure page (a click on it reloads); the other children are the content.
 */
public class SynExceptionLayout extends FrameLayout {
    private TextView messageTv;

    public SynExceptionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the failure page with the message and the reload hint in place of the content.
     */
    public void showFailure(String message) {
        if (messageTv == null) {
            messageTv = new TextView(getContext());
            ((ViewGroup) getChildAt(0)).addView(messageTv);
        }
        messageTv.setText(message + "\n" + getContext().getString(R.string.reload_txt));
        show(true);
    }

    public void showContent() {
        show(false);
    }

    private void show(boolean failure) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility((i == 0) == failure ? VISIBLE : GONE);
        }
    }
}
