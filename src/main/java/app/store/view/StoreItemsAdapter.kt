/*
 * Feeds a fixed list of DiscoverEntry values into CoverStoreItemView rows. One ItemViewHolder is
 * created per view, with access to this adapter's storeId and storeName so tapped items open with
 * their store. All rows share one view type.
 */
package app.store.view

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import discover.CoverStoreItemView
import discover.DiscoverEntry

class StoreItemsAdapter(
    val items: List<DiscoverEntry>,
    val storeId: String?,
    val storeName: String?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val discoverItemView = CoverStoreItemView(context)

        return ItemViewHolder(this, discoverItemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ItemViewHolder
        val discoverItemView = viewHolder.discoverItemView
        discoverItemView.setItem(items[position])

        // The width flag is true for the last row, or for the last two rows when the count is
        // even. With 6 items that is positions 4 and 5; with 5 items it is only position 4.
        if (items.size % 2 == 0) {
            discoverItemView.setItemWidth(position == items.size - 1 || position == items.size - 2)
        } else {
            discoverItemView.setItemWidth(position == items.size - 1)
        }
    }
}
