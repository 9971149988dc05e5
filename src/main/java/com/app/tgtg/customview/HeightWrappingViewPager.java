package com.app.tgtg.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The view pager of the order's what's-next pages.
 */
public class HeightWrappingViewPager extends ViewPager {
    public HeightWrappingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
