package app.browse.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.mikepenz.fastadapter.items.AbstractItem

/** The row under the list while its next page loads. */
class LoadingFooterItem : AbstractItem<RecyclerView.ViewHolder>() {
    override val layoutRes: Int get() = R.layout.recycler_item_loading

    override val type: Int get() = R.layout.recycler_item_loading

    override fun getViewHolder(v: View): RecyclerView.ViewHolder = object : RecyclerView.ViewHolder(v) {}
}
