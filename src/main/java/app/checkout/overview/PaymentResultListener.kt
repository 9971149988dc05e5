package app.checkout.overview

import com.adyen.checkout.components.model.payments.response.Action
import com.app.tgtg.model.remote.order.SatispayPayload
import com.app.tgtg.model.remote.order.response.PaymentProvider

/** The host of the embedded payment: gets the provider's next action and closes the payment sheet. */
interface PaymentResultListener {
    fun onPaymentAction(provider: PaymentProvider, action: Action?, payload: SatispayPayload?)
    fun dismissPaymentFragment()
}
