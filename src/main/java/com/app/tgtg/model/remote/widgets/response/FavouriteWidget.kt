/*
 * Favourites for the home-screen widgets: one response holds the count and the item list, each
 * item with its pictures and pickup window.
 */
package com.app.tgtg.model.remote.widgets.response

import com.app.tgtg.model.remote.item.PickupInterval
import com.app.tgtg.model.remote.item.Picture
import kotlinx.serialization.Serializable

/** One favourite as the home-screen widgets show it. */
@Serializable
data class FavouriteWidgetItem(
    val itemId: String,
    val itemName: String? = null,
    val storeName: String? = null,
    val storeNameAndBranch: String? = null,
    val coverPicture: Picture = Picture(),
    val logoPicture: Picture = Picture(),
    val pickupInterval: PickupInterval = PickupInterval(),
)

/**
 * noOfFavourites is a separate field and items may be null, so the count is not derived from the
 * list.
 */
@Serializable
data class FavouriteWidgetResponse(
    val currentTime: String? = null,
    val noOfFavourites: Int = 0,
    val items: List<FavouriteWidgetItem>? = null,
)
