package com.app.tgtg.activities.tabmepage.loyaltycard;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The loyalty card of the discover page: its title, stamps and expiry.
 */
public class LoyaltyCardView extends FrameLayout {
    private final android.widget.TextView stampsView;
    private com.app.tgtg.model.remote.payment.Price voucherRewardAmount;
    private String termsUrl;

    public LoyaltyCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        stampsView = new android.widget.TextView(context);
        stampsView.setId(com.app.tgtg.R.id.loyaltyCardStamps);
        addView(stampsView);
    }

    /** Shows the card's stamps ("3 / 10"); no card shows none. */
    public void bind(com.app.tgtg.model.remote.user.response.MobileUserLoyaltyCard card) {
        stampsView.setText(card == null ? "" : card.getStamps() + " / " + card.getStampsNeeded());
    }

    /** The voucher the full card earns. */
    public com.app.tgtg.model.remote.payment.Price getVoucherRewardAmount() {
        return voucherRewardAmount;
    }

    public void setVoucherRewardAmount(com.app.tgtg.model.remote.payment.Price amount) {
        voucherRewardAmount = amount;
    }

    /** The loyalty programme's terms page. */
    public String getTermsUrl() {
        return termsUrl;
    }

    public void setTermsUrl(String url) {
        termsUrl = url;
    }

    private kotlin.jvm.functions.Function0<kotlin.Unit> onCloseButtonClicked;

    /** Shows [card] (the discover page's banner); no card hides the view. */
    public void setState(com.app.tgtg.model.remote.user.response.MobileUserLoyaltyCard card) {
        setTag(card);
        setVisibility(card == null ? GONE : VISIBLE);
    }

    /** Shows the number of stamps collected (the discover banner's count). */
    public void setStamps(int stamps) {
        stampsView.setText(String.valueOf(stamps));
    }

    /** What the card's close button does. */
    public void setOnCloseButtonClicked(kotlin.jvm.functions.Function0<kotlin.Unit> action) {
        onCloseButtonClicked = action;
    }
}
