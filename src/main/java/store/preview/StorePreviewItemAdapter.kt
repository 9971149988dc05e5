/*
 * Binds a store's items into list rows, with available items first and unavailable ones after
 * them. refreshItemList rebuilds the backing list and records in soldOutPosition where the
 * unavailable items begin. onBindViewHolder uses that index, position 0 and the last position to
 * place section headers and hide the final divider. Each holder keeps its bound item, so the
 * holder's click handler knows which product to open. The list passed to refreshItemList is
 * changed in place.
 */
package store.preview

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.animation.DateUtils2
import app.util.AppUtils
import app.databinding.StorePreviewItemListBinding
import extensions.ViewClickBinder
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ItemState
import pricing.PriceFormatter

class StorePreviewItemAdapter(activity: FragmentActivity, val analyticsSource: String?): RecyclerView.Adapter<StorePreviewItemViewHolder>() {

    /**
     * Kept for the holders' navigation and for the sold-out text lookup.
     */
    val activity: Activity = activity
    private val items by lazy { arrayListOf<Item>() }
    /**
     * Index of the first unavailable row, or -1 when there is none; three available and two
     * unavailable items give 3.
     */
    var soldOutPosition = -1

    override fun getItemCount(): Int = items.size


    override fun onBindViewHolder(holder: StorePreviewItemViewHolder, position: Int) {
        val item = items[position]
        // Stored so the holder's click handler opens this row's item.
        holder.item = item
        with(holder.binding) {
            AppUtils.resetImage(logo)
            // An empty cover URL leaves a transparent image instead of loading.
            if (AppUtils.isNullOrEmpty(item.information.coverPicture.currentUrl)) {
                logo.setImageResource(android.R.color.transparent)
            } else {
                AppUtils.fusionLoadImage(item.information.coverPicture.currentUrl, logo)
            }

            // Holders are reused, so header and border are reset on every bind and turned on or
            // off below.
            header.visibility = View.GONE
            border.visibility = View.VISIBLE

            itemName.text = AppUtils.getItemName(holder.itemView.context, item)

            itemName.visibility = View.VISIBLE


            val pickupIntervalText = DateUtils2.getPickupIntervalByLocaleOffset(holder.itemView.context,
                item.pickupInterval, item.itemState, coolDownEnabled = false)

            // Sold-out and sales-ended items show sold-out text in place of the pickup window.
            itemInfo.text = if (item.itemState == ItemState.SOLD_OUT ||
                item.itemState == ItemState.SALES_ENDED
            ) AppUtils.getSoldOutText(activity, item, true) else pickupIntervalText
            itemPrice.text = PriceFormatter.decimal(item.information.displayPrice, 1)

            if (AppUtils.isAvailable(item)) {
                itemName.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.neutral_80))
                itemPrice.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.primary_30))
                // The "more from this store" header goes only on the first row, and only if it is
                // available; if no item is available, soldOutPosition is 0 and the sold-out header
                // is used instead.
                if (position == 0) {
                    header.visibility = View.VISIBLE
                    header.text = header.context.getString(R.string.store_view_more_from_this_store_title)
                }
            } else {
                itemName.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.neutral_70))
                itemPrice.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.neutral_70))
            }

            // The last row has no divider below it.
            if (position == items.size -1) {
                border.visibility = View.GONE
            }

            // The first unavailable row gets the sold-out header, whatever the checks above set.
            if (position == soldOutPosition) {
                header.visibility = View.VISIBLE
                header.text = header.context.getString(R.string.store_view_more_sold_out_from_this_store_title)
            }
            holder.itemView.setOnClickListener(holder)
            // The stock badge is considered only when the pickup window is missing or starts
            // today; it then shows for fewer than 5 items left or any state other than AVAILABLE,
            // so 3 left shows it and 7 left while available hides it.
            if (item.pickupInterval.intervalStart == null || item.pickupInterval.intervalEnd == null ||
                DateUtils2.isToday(item.pickupInterval.intervalStart)
            ) {
                if (item.itemsAvailable < 5 || item.itemState != ItemState.AVAILABLE) {
                    stockIcon.visibility = View.VISIBLE
                    stockIcon.text = AppUtils.getStockText(holder.itemView.context, item)
                    stockIcon.background = AppUtils.getStockBackground(holder.itemView.context,
                        item)
                } else {
                    stockIcon.visibility = View.GONE
                }
            } else {
                stockIcon.visibility = View.GONE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StorePreviewItemViewHolder {
        val itemView: View =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.store_preview_item_list, parent, false)
        val binding = StorePreviewItemListBinding.bind(itemView)
        return StorePreviewItemViewHolder(this, binding)
    }

    // Available items come first; the unavailable ones follow from soldOutPosition
    fun refreshItemList(listItems: ArrayList<Item>) {
        this.items.clear()
        soldOutPosition = -1
        // Empty input leaves the list empty and soldOutPosition at -1.
        if (ViewClickBinder.hasItems(listItems)) {
            val soldOutItems = arrayListOf<Item>()
            for (i in listItems.indices) {
                if (!AppUtils.isAvailable(listItems[i])) {
                    soldOutItems.add(listItems[i])
                }
            }
            // Removal goes by equality, so any entry equal to an unavailable item is dropped from
            // the available part, and the caller's list loses these items.
            listItems.removeAll(soldOutItems.toSet())
            this.items.addAll(listItems)

            if (ViewClickBinder.hasItems(soldOutItems)) {
                soldOutPosition = this.items.size
                this.items.addAll(soldOutItems)
            }
        }

        // The whole list is redrawn, since both order and headers may change.
        notifyDataSetChanged()
    }
}
