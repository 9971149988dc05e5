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
