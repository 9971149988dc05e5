package app.payment.detail

import com.app.tgtg.activities.tabmepage.settings.paymentdetail.PaymentDetailActivity

/**
 * Dismiss action of the payment methods screen's popups: 0 the country is not supported, 1 no payment
 * method is available. Either way the screen has nothing to offer, so it closes.
 */
class RatingThanksActionHolder(val activity: PaymentDetailActivity, val kind: Int) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
