package com.app.tgtg.model.remote.payment.request

import kotlinx.serialization.Serializable

@Serializable
data class DeleteCardRequest(val cardIdentifier: String?)

/** Pays a reserved order with the chosen method. */
@Serializable
data class PayOrderRequest(val paymentType: String, val paymentProvider: String? = null, val payload: String? = null)

@Serializable
data class CreateOrderRequest(val itemId: String, val quantity: Int)
