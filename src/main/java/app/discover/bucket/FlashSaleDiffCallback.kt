/*
 * Tells DiffUtil how two snapshots of discover rows relate: identity comes from the entry type and
 * the item id, while content equality is left to each DiscoverEntry.
 */
package app.discover.bucket

import androidx.recyclerview.widget.DiffUtil
import app.discover.entry.DiscoverEntry
import app.discover.entry.EmptyFavoriteEntry
import com.app.tgtg.model.remote.item.response.Item

class FlashSaleDiffCallback(
    private val oldList: ArrayList<Any>,
    private val newList: ArrayList<Any>
) : DiffUtil.Callback() {

    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val newItem = newList[newItemPosition]
        val oldItem = oldList[oldItemPosition]
        // Placeholders match by equals, so the true and false placeholders stay separate rows;
        // Items match by itemId, and any other pair never matches.
        if (newItem is EmptyFavoriteEntry && oldItem is EmptyFavoriteEntry) {
            return newItem == oldItem
        }
        return if (newItem is Item && oldItem is Item) {
            newItem.information.itemId == oldItem.information.itemId
        } else false
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Both rows are cast to DiscoverEntry, so each list passed here must hold only such
        // entries or this throws ClassCastException.
        return (oldList[oldItemPosition] as DiscoverEntry).displayedParametersAreEqual(newList[newItemPosition] as DiscoverEntry)
    }
}
