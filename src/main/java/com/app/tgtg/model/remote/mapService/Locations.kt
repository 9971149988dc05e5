/*
 * Location search: a query goes out, and named map centres come back, each part possibly null.
 */
package com.app.tgtg.model.remote.mapService

import com.app.tgtg.model.remote.item.LatLngInfo
import kotlinx.serialization.Serializable

@Serializable
data class Locations(val displayName: String? = null, val mapCenter: LatLngInfo? = null)

@Serializable
data class LocationsResponse(val locations: List<Locations>? = null)

@Serializable
data class LocationSearchRequest(val query: String)
