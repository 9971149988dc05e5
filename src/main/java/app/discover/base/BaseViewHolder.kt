package app.discover.base

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RecyclerItemLoadingBinding
import app.discover.item.ItemChangedCallback

/** A row of an item list. */
abstract class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(items: ItemListEntry?)

    open fun unbind() {}
}

/** An item row; the subclass reports to the list's owner (its ItemChangedCallback). */
abstract class BaseItemViewHolder(binding: ViewDataBinding, itemChangedCallback: ItemChangedCallback) :
    BaseViewHolder(binding.root)

/** The loading row at the end of a paged list; it shows a progress bar and binds nothing. */
class LoadingViewHolder(binding: RecyclerItemLoadingBinding) : BaseViewHolder(binding.root) {
    override fun bind(items: ItemListEntry?) {}
}
