package app.discover.item

import android.content.Intent
import androidx.lifecycle.viewModelScope
import app.databinding.ListItemViewBinding
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.model.remote.item.response.Item
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** What an item row does: open the item page, and toggle the favourite on the server. */
class ItemViewModel(val item: Item, val binding: ListItemViewBinding, private val callback: ItemChangedCallback) {

    /**
     * Flips the item's favourite and sends it. On the favourites tab an item that is no longer a
     * favourite leaves the list.
     */
    fun toggleFavorite() {
        item.favorite = !item.favorite
        binding.favIcon.setFavorite(item.favorite, true, false)
        val fragment = callback as? FavoritesFragment ?: return
        val viewModel = fragment.getViewModel()
        viewModel.viewModelScope.launch {
            withContext(Dispatchers.IO) { FavoriteToggleRequest(viewModel, item) }
        }
        if (!item.favorite) {
            fragment.removeItem(item)
        }
    }

    fun showItemDetails() {
        val context = binding.root.context
        context.startActivity(
            Intent(context, ItemViewActivity::class.java).putExtra("item_id", item.information.itemId)
        )
    }
}
