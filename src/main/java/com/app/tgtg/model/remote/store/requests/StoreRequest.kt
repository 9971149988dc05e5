package com.app.tgtg.model.remote.store.requests

import com.app.tgtg.model.remote.item.LatLngInfo
import kotlinx.serialization.Serializable

/** The request for a store's page: who asks ([userId]) and from where ([origin], for the distance). */
@Serializable
data class StoreRequest(val userId: String, val origin: LatLngInfo?)
