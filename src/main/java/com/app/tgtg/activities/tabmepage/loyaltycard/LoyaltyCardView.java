package com.app.tgtg.activities.tabmepage.loyaltycard;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The loyalty card of the discover page: its title, stamps and expiry.
 */
public class LoyaltyCardView extends FrameLayout {
    public LoyaltyCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
