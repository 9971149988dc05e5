/*
 * Serializable request body that lists the supported payment method items, with an optional
 * Braintree client SDK version.
 */
package com.app.tgtg.model.remote.payment.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PaymentMethodsRequest (
   @SerialName("supported_types") val supportedTypes: ArrayList<PaymentMethodsRequestItem>,
   @SerialName("braintree_client_sdk_version") val braintreeSdkVersion: Int? = null
)
