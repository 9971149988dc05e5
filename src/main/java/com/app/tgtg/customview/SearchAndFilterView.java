package com.app.tgtg.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The search field with its filter and sort buttons.
 */
public class SearchAndFilterView extends FrameLayout {
    public SearchAndFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
