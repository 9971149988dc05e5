package com.app.tgtg.model.remote.item.response

import kotlinx.serialization.Serializable

/** One page of an item search and how many items the search finds in all. */
@Serializable
data class ItemSearchResponse(
    val items: List<Item> = emptyList(),
    val totalCount: Int = 0,
)
