/*
 * Turns discover list entries into rows, creating an ItemViewHolder for the item view type and a
 * LoadingViewHolder for view type 0.
 */
package app.discover.item

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.ListItemViewBinding
import app.databinding.RecyclerItemLoadingBinding
import app.discover.base.BaseItemListAdapter
import app.discover.base.BaseViewHolder
import app.discover.base.ItemListEntry
import app.discover.base.LoadingViewHolder

class ItemListAdapter(private val itemChangedCallback: ItemChangedCallback, items: ArrayList<ItemListEntry>?)
    : BaseItemListAdapter(itemChangedCallback, items) {

    /**
     * Exposes the same list that was passed to the base constructor.
     */
    val items: ArrayList<ItemListEntry>? = items

    @Throws(java.lang.IllegalStateException::class)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Branches are checked in order, so if itemViewType were 0 the item holder would win; any
        // other type throws IllegalStateException.
        return when (viewType) {
            itemViewType -> {
                ItemViewHolder(
                        ListItemViewBinding.inflate(LayoutInflater.from(parent.context)),
                        this@ItemListAdapter.itemChangedCallback
                )
            }
            0 ->
                LoadingViewHolder(RecyclerItemLoadingBinding.inflate(LayoutInflater.from(parent.context)))
            else -> throw IllegalStateException("view not set")
        }
    }
}
