package com.app.tgtg.model.remote.support.response

import kotlinx.serialization.Serializable

@Serializable
data class ConsumerSupportResponse(val supportRequestState: String? = null, val supportRequestId: String? = null)
