/*
 * A FastAdapter row for one search result. bindView writes the item's name and its store's name
 * and branch into two text views. The ViewHolder looks those views up once, when the row's view is
 * created, so rebinding a recycled row only sets text.
 */
package app.browse.item

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item
import com.mikepenz.fastadapter.items.AbstractItem

/** One row of the discover search's results: the item's name and its store. */
class SearchResultItem(val item: Item) : AbstractItem<SearchResultItem.ViewHolder>() {
    override val layoutRes: Int get() = R.layout.search_result_item
    /**
     * The row's view type is an id resource, separate from the layout id above, so other row kinds
     * in the same adapter get different holders.
     */
    override val type: Int get() = R.id.search_result_item

    override fun getViewHolder(v: View) = ViewHolder(v)

    override fun bindView(holder: ViewHolder, payloads: List<Any>) {
        // The base class binds first, and then this row's texts are set.
        super.bindView(holder, payloads)
        holder.name.text = item.information.name
        holder.storeName.text = item.store.storeNameAndBranch
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.searchItemName)
        val storeName: TextView = view.findViewById(R.id.searchStoreName)
    }
}
