package com.app.tgtg.customview;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.FrameLayout;

/**
 * The app's loading view, shown while a page or a web view loads.
 */
public class TGTGLoadingView extends FrameLayout {
    public TGTGLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
