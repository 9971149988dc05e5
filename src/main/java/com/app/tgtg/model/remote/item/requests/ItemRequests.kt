package com.app.tgtg.model.remote.item.requests

import kotlinx.serialization.Serializable

@Serializable
data class SetFavoriteRequest(val isFavorite: Boolean)

/** One tracked event (impression, heartbeat): its details as JSON and the local and UTC times it happened. */
@Serializable
data class TrackingEventRequest(
    val type: String,
    val context: String? = null,
    val timeLocal: String? = null,
    val timeUtc: String? = null,
)

@Serializable
data class TrackingEventsRequest(
    val userId: String,
    val events: List<TrackingEventRequest>,
)

/**
 * An item search: around a place, narrowed by the search text, the pickup days ("yyyy-MM-dd") and the
 * time of day the pickup starts ("HH:mm", from inclusive, to exclusive), food types, diet categories and
 * sold-out items hidden; one page of [size] items ([size] 0 asks only for the count).
 */
@Serializable
data class ItemSearchRequest(
    val latitude: Double? = null,
    val longitude: Double? = null,
    val searchText: String = "",
    val pickupDates: List<String> = emptyList(),
    val pickupFrom: String? = null,
    val pickupTo: String? = null,
    val foodTypes: List<String> = emptyList(),
    val dietCategories: List<String> = emptyList(),
    val hideSoldOut: Boolean = false,
    val page: Int = 0,
    val size: Int = 20,
)
