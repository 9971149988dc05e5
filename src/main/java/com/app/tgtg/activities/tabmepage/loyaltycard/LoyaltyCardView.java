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
}
