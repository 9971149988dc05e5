/*
 * Payment JSON responses: the payment methods list with its state, and the result of deleting a
 * card.
 */
package com.app.tgtg.model.remote.payment.response

import com.app.tgtg.model.remote.payment.PaymentMethods
import kotlinx.serialization.Serializable

@Serializable
enum class PaymentMethodsState { UNKNOWN, SUCCESS, NO_PAYMENT_METHODS_AVAILABLE, USER_COUNTRY_NOT_SUPPORTED }

/**
 * Without keys, state is UNKNOWN and paymentMethods is null, not an empty list.
 */
@Serializable
data class PaymentMethodsResponse(
    val state: PaymentMethodsState = PaymentMethodsState.UNKNOWN,
    val paymentMethods: ArrayList<PaymentMethods>? = null,
)

/**
 * result has no default, so a body without it fails to decode.
 */
@Serializable
data class DeleteCardResponse(val result: String)

/** The payment's outcome: PAID, or DECLINED with a reason. */
@Serializable
data class PaymentResponse(val orderId: String, val state: String, val reason: String? = null)
