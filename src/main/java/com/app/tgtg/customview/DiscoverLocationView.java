package com.app.tgtg.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The location bar of the discover and browse pages.
 */
public class DiscoverLocationView extends FrameLayout {
    public DiscoverLocationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
