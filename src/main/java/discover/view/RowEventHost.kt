package discover.view

import androidx.recyclerview.widget.RecyclerView
import app.discover.bucket.DiscoverItemView
import consumer.ActionConsumer

/** Owner of a discover store list: where its rows' item clicks ([listener]) and entries ([consumer]) go. */
interface RowEventHost {
    val consumer: ActionConsumer?
    val listener: Any?
    val adapter: RecyclerView.Adapter<*>
}

/** Takes the click on an item row of a discover store list, with the list's adapter. */
fun interface ItemEventListener {
    fun handleItemEvent(itemView: DiscoverItemView, adapter: RecyclerView.Adapter<*>)
}
