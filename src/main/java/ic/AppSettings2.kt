package ic

import com.app.tgtg.model.remote.order.response.PaymentProvider
import com.app.tgtg.model.remote.payment.Price

/** The payment left open when the app went to a payment provider, to resume on return (ItemViewActivity "resumePaymentFlow"). */
object AppSettings2 {
    class PendingPayment(
        val paymentProvider: PaymentProvider?,
        val orderId: String?,
        val paymentMethod: String?,
        val price: Price?,
        val quantity: Int,
    )

    private var pendingPayment = PendingPayment(null, null, null, null, 0)

    @JvmStatic
    fun getPendingPayment(): PendingPayment = pendingPayment

    @JvmStatic
    fun setPendingPayment(payment: PendingPayment) {
        pendingPayment = payment
    }
}
