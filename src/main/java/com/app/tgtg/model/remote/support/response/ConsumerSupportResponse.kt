package com.app.tgtg.model.remote.support.response

import kotlinx.serialization.Serializable

@Serializable
data class ConsumerSupportResponse(val supportRequestState: String? = null, val supportRequestId: String? = null)

/** A message to customer support, about an order when [orderId] is set. */
@Serializable
data class SupportRequest(
    val orderId: String? = null,
    val topic: String,
    val reason: String? = null,
    val message: String? = null,
)
