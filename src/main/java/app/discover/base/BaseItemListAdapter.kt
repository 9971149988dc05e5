package app.discover.base

import androidx.recyclerview.widget.RecyclerView
import app.discover.item.ItemChangedCallback
import app.discover.list.EntryType

/**
 * A list of item rows ([EntryType.BASE_ITEM], view type [itemViewType]) with an optional loading
 * row at the end ([EntryType.ITEM_EXTRA_1], view type 0).
 */
abstract class BaseItemListAdapter(
    private val callback: ItemChangedCallback,
    val itemList: ArrayList<ItemListEntry>?,
) : RecyclerView.Adapter<BaseViewHolder>() {

    val itemViewType = 1

    override fun getItemCount(): Int = itemList?.size ?: 0

    override fun getItemViewType(position: Int): Int =
        if (itemList?.get(position)?.type == EntryType.BASE_ITEM) itemViewType else 0

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bind(itemList?.get(position))
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        holder.unbind()
    }

    /** Adds the loading row at the end, once. */
    fun addLoadingView() {
        val list = itemList ?: return
        if (list.none { it.type == EntryType.ITEM_EXTRA_1 }) {
            list.add(ItemListEntry(null, EntryType.ITEM_EXTRA_1))
            notifyItemInserted(list.size - 1)
        }
    }

    fun removeLoadingView() {
        val list = itemList ?: return
        val index = list.indexOfFirst { it.type == EntryType.ITEM_EXTRA_1 }
        if (index >= 0) {
            list.removeAt(index)
            notifyItemRemoved(index)
        }
    }
}
