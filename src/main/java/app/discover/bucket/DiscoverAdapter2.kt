/*
 * Feeds a RecyclerView with discover entries kept in a private list, which submitItems replaces as
 * a whole and diffs with FlashSaleDiffCallback so only changed rows are updated. Each position's
 * view type is a layout resource id, which onCreateViewHolder maps to a view and wraps in a
 * DiscoverItemViewHolder that reads its click listeners back from this adapter. Binding pushes
 * roundedSoldTodayTest and the entry into the view, and for cover store views also sets labels,
 * chip height and a width flag for the final group of three rows.
 */
package app.discover.bucket

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import helpers.toPx
import consumer.ActionConsumer
import app.discover.entry.DiscoverEntry
import app.discover.entry.EmptyFavoriteEntry
import discover.CoverStoreItemView
import com.app.tgtg.R

class DiscoverAdapter2 : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var onItemClickListener: ActionConsumer? = null
    var onFavoriteClickListener: ActionConsumer? = null
    /**
     * Both type strings are set only by submitItems, so reading either before the first call
     * throws UninitializedPropertyAccessException.
     */
    lateinit var displayType: String
    lateinit var fillerType: String
    var roundedSoldTodayTest: Boolean? = null
    private val items = ArrayList<Any>()

    fun submitItems(displayType: String, fillerType: String, list: List<Any>?) {
        this.displayType = displayType
        this.fillerType = fillerType
        // A null list leaves the rows unchanged, though the two type strings above are still
        // stored. An empty list is shown as two EmptyFavoriteEntry placeholders, one built with
        // true and one with false.
        list?.let {
            val newList = ArrayList(list)
            if (newList.isEmpty()) {
                newList.add(EmptyFavoriteEntry(true))
                newList.add(EmptyFavoriteEntry(false))
            }
            // The diff has to be computed while items still holds the old rows, because the
            // callback reads both lists.
            val diff = DiffUtil.calculateDiff(FlashSaleDiffCallback(items, newList))
            items.clear()
            items.addAll(newList)
            diff.dispatchUpdatesTo(this)
        }
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(i: Int) =
        if (items[i] is EmptyFavoriteEntry) R.layout.discover_empty_favorite_view else R.layout.discover_store_view

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as DiscoverItemViewHolder
        viewHolder.discoverItemView.setRoundedSoldTodayTest(roundedSoldTodayTest)
        val item = items[position] as DiscoverEntry
        viewHolder.discoverItemView.setItem(item)
        viewHolder.discoverItemView.apply {
            if (this is CoverStoreItemView) {
                binding.closedLabel.visibility = View.VISIBLE
                binding.itemsLeftLabel.visibility = View.VISIBLE
                binding.chipGroup.setMinimumHeight(84.toPx())
                // Flags the rows of the last group when positions are split into threes from the
                // start. With 8 items, 8 % 3 is 2, so positions 6 and 7 get true; with 9 items
                // positions 6, 7 and 8 do; with 7 only position 6.
                if (itemCount % 3 == 0) {
                    setItemWidth(position == itemCount - 1 || position == itemCount - 2 || position == itemCount - 3)
                } else if (itemCount % 3 == 2) {
                    setItemWidth(position == itemCount - 1 || position == itemCount - 2)
                } else {
                    setItemWidth(position == itemCount - 1)
                }
            }
        }
    }

    /**
     * An unknown view type falls back to a DiscoverStoreView instead of failing.
     */
    override fun onCreateViewHolder(parent: ViewGroup, i: Int) = DiscoverItemViewHolder(
        this,
        when(i) {
            R.layout.discover_store_view -> DiscoverStoreView(parent.context)
            R.layout.store_view_item_view -> CoverStoreItemView(parent.context)
            R.layout.discover_empty_favorite_view -> EmptyFavoriteView(parent.context)
            else -> DiscoverStoreView(parent.context)
        }
    )
}
