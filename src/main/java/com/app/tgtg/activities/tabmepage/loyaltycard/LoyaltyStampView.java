package com.app.tgtg.activities.tabmepage.loyaltycard;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * One stamp of a loyalty card's stamp grid.
 */
public class LoyaltyStampView extends LinearLayout {
    public LoyaltyStampView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
