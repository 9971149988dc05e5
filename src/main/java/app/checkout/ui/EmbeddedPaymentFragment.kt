package app.checkout.ui

import android.content.Intent
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.adyen.checkout.components.model.payments.response.Action
import com.adyen.checkout.redirect.RedirectComponent
import com.app.tgtg.model.remote.order.SatispayPayload
import com.app.tgtg.model.remote.order.response.PaymentProvider
import com.app.tgtg.model.remote.payment.Price
import com.braintreepayments.api.VenmoAccountNonce

/**
 * The payment sheet of the checkout (shown under the tag "EmbeddedPaymentFragment"). Only the members its host
 * (ItemViewActivity) calls are here: the provider callbacks it forwards. The payment itself is the checkout's.
 */
class EmbeddedPaymentFragment : DialogFragment() {
    /** The redirect component of the payment under way; none until the checkout starts a redirect. */
    var redirectComponent: Lazy<RedirectComponent?> = lazyOf(null)

    /** A provider answer that is not a completed payment closes the sheet (payments answer unpaid here). */
    fun handleVenmoResult(error: Exception? = null, venmoAccountNonce: VenmoAccountNonce? = null) {
        if (error != null || venmoAccountNonce == null) dismissAllowingStateLoss()
    }

    fun handlePaymentAction(provider: PaymentProvider, action: Action?, payload: SatispayPayload?) {
        if (action == null && payload == null) dismissAllowingStateLoss()
    }

    fun handleActivityResult(resultCode: Int, data: Intent?) {
        if (data == null) dismissAllowingStateLoss()
    }

    companion object {
        /** The sheet that resumes a payment left open (ItemViewActivity "resumePaymentFlow"). */
        @JvmStatic
        fun newInstance(
            paymentProvider: PaymentProvider?,
            orderId: String?,
            paymentMethod: String?,
            price: Price?,
            quantity: Int,
            itemId: String?,
        ): EmbeddedPaymentFragment = EmbeddedPaymentFragment().apply {
            arguments = bundleOf(
                "paymentProvider" to paymentProvider,
                "orderId" to orderId,
                "paymentMethod" to paymentMethod,
                "price" to price,
                "quantity" to quantity,
                "itemId" to itemId,
            )
        }
    }
}
