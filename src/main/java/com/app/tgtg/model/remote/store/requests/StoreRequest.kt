package com.app.tgtg.model.remote.store.requests

import com.app.tgtg.model.remote.item.LatLngInfo
import kotlinx.serialization.Serializable

/** A user's suggestion of a store to bring on board. */
@Serializable
data class StoreRequest(val storeName: String, val location: LatLngInfo)
