package com.app.tgtg.model.remote.manufacturer.response

import kotlinx.serialization.Serializable
import nps.NpsItem

/** The delivery orders the user may still rate (NPS), kept in the app's settings. */
@Serializable
data class ManufacturerRateableOrderList(val rateableOrders: List<NpsItem>? = null)
