package com.app.tgtg.model.remote.manufacturer.response

import kotlinx.serialization.Serializable

@Serializable
data class ManufacturerRateableOrderList(val orderIds: List<String> = emptyList())
