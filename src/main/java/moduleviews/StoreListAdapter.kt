/*
 * Binds a fixed list of items to rows of the near-by store layout, one row per item in list order,
 * showing each store's name with branch and its item's formatted display price.
 */
package moduleviews

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item
import pricing.PriceFormatter

/** The near-by stores row of the item page: each store's name and its item's price; a tap goes to [onItemClicked]. */
class StoreListAdapter(val items: List<Item>, val onItemClicked: (Item) -> Unit) :
    RecyclerView.Adapter<StoreListAdapter.StoreHolder>() {

    class StoreHolder(view: View) : RecyclerView.ViewHolder(view) {
        val storeName: TextView = view.findViewById(R.id.nearByStoreName)
        val price: TextView = view.findViewById(R.id.nearByStorePrice)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoreHolder =
        StoreHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_view_nearby_store, parent, false))

    override fun onBindViewHolder(holder: StoreHolder, position: Int) {
        val item = items[position]
        holder.storeName.text = item.store.storeNameAndBranch
        holder.price.text = PriceFormatter.formatPrice(item.information.displayPrice, 1)
        // The listener is replaced on every bind, so a recycled row always reports the item it
        // currently shows rather than the one it showed before.
        holder.itemView.setOnClickListener { onItemClicked(item) }
    }
}
