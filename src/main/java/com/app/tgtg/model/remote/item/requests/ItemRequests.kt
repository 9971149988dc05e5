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

/** One page (from 1) of the browse list; [sortOrder] is a SortOrder name; empty [categories] or [dietTypes] leave all in. */
@Serializable
data class ItemSearchRequest(
    val page: Int,
    val pageSize: Int,
    val searchText: String = "",
    val hideSoldOut: Boolean = false,
    val sortOrder: String = "RELEVANCE",
    val categories: List<String> = emptyList(),
    val dietTypes: List<String> = emptyList(),
)

/** The items of one browse page and how many items match in all. */
@Serializable
data class ItemSearchResponse(
    val items: List<Item> = emptyList(),
    val totalResults: Int = 0,
)
