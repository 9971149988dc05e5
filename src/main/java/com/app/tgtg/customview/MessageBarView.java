package com.app.tgtg.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The message bar shown at the top of a page.
 */
public class MessageBarView extends FrameLayout {
    public MessageBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
