package com.app.tgtg.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The favourite (heart) toggle of item and store cards.
 */
public class FavoriteIconView extends FrameLayout {
    public FavoriteIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
