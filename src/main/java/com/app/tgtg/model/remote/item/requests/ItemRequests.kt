package com.app.tgtg.model.remote.item.requests

import com.app.tgtg.model.remote.item.response.Item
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

/** One page (counted from 1) of the items matching [searchText], in [sortOrder] (a SortOrder name). */
@Serializable
data class ItemSearchRequest(
    val searchText: String,
    val sortOrder: String,
    val page: Int,
    val size: Int,
    val latitude: Double? = null,
    val longitude: Double? = null,
)

@Serializable
data class ItemSearchResponse(val items: List<Item> = emptyList())
