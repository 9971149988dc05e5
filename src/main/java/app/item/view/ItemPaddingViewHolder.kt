/*
 * Pads the card inside a padding row, using the position fixed when the holder was made rather
 * than the adapter position.
 */
package app.item.view

import app.databinding.ItemPaddingBinding
import app.discover.list.ItemListEntry
import itemlist.ItemPaddingBaseHolder
import app.util.AppUtils

class ItemPaddingViewHolder(
    val itemBinding: ItemPaddingBinding,
    private val position: Int,
    itemChangedCallback: FavoriteAnimationEndListener
) : ItemPaddingBaseHolder(itemBinding, itemChangedCallback) {
    
    override fun bind(entry: ItemListEntry?) {
        // Any position above zero gets 48dp top and bottom; position zero, or a negative one, gets
        // 96dp. Both sides always get 26dp.
        if (position > 0) {
            itemBinding.card.setPadding(AppUtils.dp(26), AppUtils.dp(48), AppUtils.dp(26), AppUtils.dp(48))
        } else {
            itemBinding.card.setPadding(AppUtils.dp(26), AppUtils.dp(96), AppUtils.dp(26), AppUtils.dp(96))
        }
    }
}
