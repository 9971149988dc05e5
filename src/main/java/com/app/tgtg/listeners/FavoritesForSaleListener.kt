package com.app.tgtg.listeners

/** A screen that marks the favourites tab when a favourite has bags for sale. */
interface FavoritesForSaleListener {
    fun updateFavoritesIcon(hasItemsForSale: Boolean)
}
