package app.item.view

import android.view.View
import app.databinding.ItemBinding
import com.app.tgtg.model.remote.item.response.Item

/** One card's item, binding and owner; a tap on the card reports the item to [callback]. */
class ItemBinder(
    val item: Item?,
    val binding: ItemBinding,
    val callback: FavoriteAnimationEndListener,
    val highlighted: Boolean,
) : View.OnClickListener {
    override fun onClick(view: View) {
        item?.let { callback.onItemClicked(it) }
    }
}
