/*
 * Placeholder row holder; its companion gives the view type that marks placeholder rows.
 */
package app.item.view

import app.databinding.ItemPlaceholderBinding
import itemlist.ItemPlaceholderBaseHolder

class ItemPlaceholderViewHolder(
    val binding: ItemPlaceholderBinding,
    val itemChangedCallback: FavoriteAnimationEndListener
) : ItemPlaceholderBaseHolder(binding, itemChangedCallback) {
    companion object {
        const val VIEW_TYPE = 0
    }
}
