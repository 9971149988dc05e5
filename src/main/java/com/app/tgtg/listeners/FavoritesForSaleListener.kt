package com.app.tgtg.listeners

/** The home screen, told whether any favourite is for sale (its tab icon shows a dot then). */
interface FavoritesForSaleListener {
    fun updateFavoritesIcon(hasItemsForSale: Boolean)
}
