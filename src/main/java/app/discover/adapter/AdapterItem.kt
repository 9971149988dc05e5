/*
 * FastAdapter inflates layoutRes, wraps the view in getViewHolder's ViewHolder, which looks up
 * both text views once, and calls bindView on each bind, which copies the item's two strings into
 * them.
 */
package app.discover.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.mikepenz.fastadapter.items.AbstractItem

/** A message row of the discover search's results (a title and a description), e.g. when nothing was found. */
class AdapterItem(val title: String, val description: String) : AbstractItem<AdapterItem.ViewHolder>() {
    override val layoutRes: Int get() = R.layout.search_message_item
    /**
     * FastAdapter uses type as the view type, so it must differ from other item types in the
     * adapter.
     */
    override val type: Int get() = R.id.search_message_item

    override fun getViewHolder(v: View) = ViewHolder(v)

    override fun bindView(holder: ViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        holder.title.text = title
        holder.description.text = description
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.searchMessageTitle)
        val description: TextView = view.findViewById(R.id.searchMessageDescription)
    }
}
