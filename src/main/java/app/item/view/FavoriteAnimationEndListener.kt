package app.item.view

import com.app.tgtg.model.remote.item.response.Item

/** The screen that owns a manufacturer item list; a tapped card reports its item here. */
interface FavoriteAnimationEndListener {
    fun onItemClicked(item: Item)
}
