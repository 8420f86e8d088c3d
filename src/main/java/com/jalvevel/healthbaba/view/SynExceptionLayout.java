package com.jalvevel.healthbaba.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A page that shows its content, or in its place the failure of loading it.
 */
public class SynExceptionLayout extends FrameLayout {
    public SynExceptionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
