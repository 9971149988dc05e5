package com.app.tgtg.activities.orderview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The redeem control of an order's bottom sheet.
 */
public class OrderRedeemer extends FrameLayout {
    public OrderRedeemer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
