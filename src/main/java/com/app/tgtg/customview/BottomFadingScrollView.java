package com.app.tgtg.customview;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.ScrollView;

/**
 * The scroll view of the toolbar and popup layouts that fades its content out at the bottom edge.
 */
public class BottomFadingScrollView extends ScrollView {
    public BottomFadingScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
