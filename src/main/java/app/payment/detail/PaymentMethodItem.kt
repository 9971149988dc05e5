package app.payment.detail

import com.app.tgtg.model.remote.payment.PaymentMethods

/** One saved card's row on the payment methods screen. */
class PaymentMethodItem(val paymentMethods: PaymentMethods)
