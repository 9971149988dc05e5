package com.app.tgtg.activities.orderview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The swipe control of an order's redeem layout.
 */
public class OrderSwiper extends FrameLayout {
    public OrderSwiper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
