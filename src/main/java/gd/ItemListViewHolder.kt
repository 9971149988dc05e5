package gd

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** A list page's view holder: [bind] shows an entry, [release] lets go of what the row holds. */
abstract class ItemListViewHolder(binding: ViewBinding, val callback: Any?) : RecyclerView.ViewHolder(binding.root) {
    abstract fun bind(item: ItemListEntry?)

    abstract fun release()
}
