/*
 * Holds one CoverStoreItemView in a store's item list and opens that item's detail when it is
 * tapped. The "STORE" source and the adapter's storeId and storeName are passed along.
 */
package app.store.view

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.model.remote.item.response.Item
import discover.CoverStoreItemView
import navigation.ContentNavigator

class ItemViewHolder(
    val adapter: StoreItemsAdapter,
    val discoverItemView: CoverStoreItemView
) : RecyclerView.ViewHolder(discoverItemView), View.OnClickListener {
    init {
        discoverItemView.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        val activity = itemView.context as Activity
        // The item is read at click time, so a recycled holder acts on whatever was bound last.
        val item = discoverItemView.getItem() as Item
        ContentNavigator.openItem(
            activity,
            item.information.itemId,
            null,
            "STORE",
            adapter.storeId,
            screenName = "Screen_Store",
            storeName = adapter.storeName
        )
    }
}
