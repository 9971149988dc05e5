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

    private kotlin.jvm.functions.Function0<kotlin.Unit> onCloseButtonClicked;

    /** Shows [card] (the discover page's banner); no card hides the view. */
    public void setState(com.app.tgtg.model.remote.user.response.MobileUserLoyaltyCard card) {
        setTag(card);
        setVisibility(card == null ? GONE : VISIBLE);
    }

    /** What the card's close button does. */
    public void setOnCloseButtonClicked(kotlin.jvm.functions.Function0<kotlin.Unit> action) {
        onCloseButtonClicked = action;
    }
}
