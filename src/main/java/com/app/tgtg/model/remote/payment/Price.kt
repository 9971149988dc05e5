package com.app.tgtg.model.remote.payment

import kotlinx.serialization.Serializable

/** An amount in minor units (cents) of [code], e.g. 350 with 2 decimals = 3.50. */
@Serializable
data class Price(
    val code: String = "",
    val minorUnits: Int = 0,
    val decimals: Int = 2,
) : java.io.Serializable {
    val currency: String get() = code
}
