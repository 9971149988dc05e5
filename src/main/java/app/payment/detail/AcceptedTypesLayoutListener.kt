package app.payment.detail

import android.graphics.Rect
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import app.checkout.overview.PaymentOptionIconView
import com.app.tgtg.activities.tabmepage.settings.paymentdetail.PaymentDetailActivity
import com.app.tgtg.model.remote.payment.PaymentMethods

/**
 * The payment methods screen's part of app.checkout.ui.ViewLayoutListener (kind 9), which stays out of
 * the build: after the next layout pass, when the first or last icon of [strip] is cut off or the two
 * differ in width, the strip is rebuilt with icons that share its width.
 */
class AcceptedTypesLayoutListener(
    val strip: LinearLayout,
    val activity: PaymentDetailActivity,
    val methods: List<PaymentMethods?>
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        strip.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val first = strip.getChildAt(0) ?: return
        val last = strip.getChildAt(strip.childCount - 1)
        if (!first.getLocalVisibleRect(Rect()) || !last.getLocalVisibleRect(Rect()) || first.width != last.width) {
            strip.removeAllViews()
            for (method in methods) {
                if (method != null && method.providerType == "adyenPaymentMethod") {
                    val iconView = PaymentOptionIconView(activity, method.paymentType!!.iconResId)
                    iconView.layoutParams = LinearLayout.LayoutParams(-2, -2, 1.0f)
                    strip.addView(iconView)
                }
            }
        }
    }
}
