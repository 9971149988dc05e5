package itemlist

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.discover.list.EntryType
import app.discover.list.ItemListEntry

/** A row of an item list. */
abstract class BaseItemViewHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
    /** Binds the loading row (nothing to show but the spinner). */
    open fun bindLoading() {}
}

/** A row that shows an item (card). */
abstract class ItemBaseViewHolder(binding: ViewBinding, val callback: Any?) : BaseItemViewHolder(binding) {
    abstract fun bind(entry: ItemListEntry?)

    abstract fun clear()
}

/** A padding row (e.g. "no availability"). */
abstract class ItemPaddingBaseHolder(binding: ViewBinding, val callback: Any?) : BaseItemViewHolder(binding) {
    abstract fun bind(entry: ItemListEntry?)
}

/** A placeholder row (e.g. an explanation). */
abstract class ItemPlaceholderBaseHolder(binding: ViewBinding, val callback: Any?) : BaseItemViewHolder(binding)

/** The loading row. */
class LoadingItemViewHolder(binding: ViewBinding) : BaseItemViewHolder(binding)

/**
 * An item list: one row per entry of [entries]; a BASE_ITEM entry without an item is the loading
 * row (view type 0), the other rows get their view type from their [EntryType].
 */
abstract class ItemListAdapter(val callback: Any?, private val entries: ArrayList<ItemListEntry>?) :
    RecyclerView.Adapter<BaseItemViewHolder>() {

    override fun getItemCount(): Int = entries?.size ?: 0

    override fun getItemViewType(position: Int): Int {
        val entry = entries!![position]
        return when (entry.type) {
            EntryType.ITEM_EXTRA_4 -> VIEW_TYPE_NPS
            EntryType.ITEM_EXTRA_1 -> VIEW_TYPE_EXPLANATION
            EntryType.ITEM_EXTRA_2 -> VIEW_TYPE_NO_AVAILABILITY
            EntryType.ITEM_EXTRA_3 -> VIEW_TYPE_SOLD_OUT_TITLE
            else -> if (entry.item == null) 0 else VIEW_TYPE_ITEM
        }
    }

    /** Adds the loading row at the end (once). */
    fun addLoadingView() {
        val list = entries ?: return
        if (list.lastOrNull()?.let { it.item == null && it.type == EntryType.BASE_ITEM } == true) return
        list.add(ItemListEntry(null, EntryType.BASE_ITEM))
        notifyItemInserted(list.size - 1)
    }

    /** Removes the loading row from the end, if there. */
    fun removeLoadingView() {
        val list = entries ?: return
        if (list.lastOrNull()?.let { it.item == null && it.type == EntryType.BASE_ITEM } == true) {
            list.removeAt(list.size - 1)
            notifyItemRemoved(list.size)
        }
    }

    companion object {
        const val VIEW_TYPE_ITEM = 1
        const val VIEW_TYPE_EXPLANATION = 2
        const val VIEW_TYPE_NO_AVAILABILITY = 3
        const val VIEW_TYPE_SOLD_OUT_TITLE = 4
        const val VIEW_TYPE_NPS = 5
    }
}
