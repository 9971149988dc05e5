package com.app.tgtg.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A row of the me page's menu (profile, payment methods, notification settings, unlocked stores,
 * log out).
 */
public class MenuItemView extends LinearLayout {
    public MenuItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
