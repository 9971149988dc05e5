package com.app.tgtg.customview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The web view of the app's web page layout.
 */
public class WebView extends android.webkit.WebView {
    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
