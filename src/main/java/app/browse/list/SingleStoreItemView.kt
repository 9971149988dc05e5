/*
 * Draws a map cell for one store's items, showing the first item's logo and store name. When
 * several items are given it shows a various-options line and hides the pickup info and stock
 * badge. A single item gets its pickup window, price and a stock badge. Tapping the cell passes
 * the whole list to the sub-item listener.
 */
package app.browse.list

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.animation.ExperimentManager
import app.animation.DateUtils2 as PickupIntervalUtils
import app.util.AppUtils
import androidx.core.content.ContextCompat
import com.app.tgtg.R
import com.app.tgtg.databinding.ItemListMapSingleStoreBinding
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ItemState
import app.util2.onClick as setClickAction
import javax.inject.Inject

class SingleStoreItemView(context: Context) : InjectableItemMapView(context) {
    @Inject
    lateinit var experimentManager: ExperimentManager

    private val binding = ItemListMapSingleStoreBinding.inflate(
        LayoutInflater.from(context), this, true
    ).also {
        layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        )
    }

    override var item: List<Item>?
        get() = super.item
        set(value) {
            super.item = value
            // The cast throws on null, and items[0] below needs at least one item.
            val items = value as List<Item>
            gravity = Gravity.NO_GRAVITY

            binding.logo.let(AppUtils::resetImage)
            AppUtils.loadImage(items[0].logoPicture.currentUrl, binding.logo)
            binding.storeName.text = items[0].store.storeNameAndBranch

            // With several items there is no single pickup window or stock to show, so both views
            // are hidden.
            if (items.size > 1) {
                binding.itemInfo.visibility = View.GONE
                binding.stockIcon.visibility = View.GONE
                binding.itemName.text = context.getString(R.string.browse_map_various_options)
                binding.itemName.visibility = View.VISIBLE
            } else {
                val item = items[0]
                binding.itemInfo.visibility = View.VISIBLE
                val spannableStringBuilder =
                    PickupIntervalUtils.formatPickupInterval(context, item.pickupInterval, item.itemState, false)
                // The text is darker when both ends of the pickup window are known, and lighter
                // when either one is missing.
                if (item.pickupInterval.intervalStart != null && item.pickupInterval.intervalEnd != null) {
                    binding.itemInfo.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.neutral_80
                        )
                    )
                } else {
                    binding.itemInfo.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.neutral_60
                        )
                    )
                }
                binding.itemInfo.text = spannableStringBuilder

                setStockIcon(items[0])
                binding.itemName.text = AppUtils.getPricingText(context, items[0])
                binding.itemName.visibility = View.VISIBLE
            }

            // The whole list is passed on, not only the first item shown.
            binding.singleItemView.setClickAction {
                subItemActionListener?.onSingleStoreItemClicked(
                    items
                )
            }
        }

    /**
     * Hides the badge while a complete pickup window has not expired. Otherwise it hides the badge
     * when at least 5 are available and the state is AVAILABLE, and shows it in all other cases.
     * Example: no window and 3 available shows the badge; no window with 5 available and AVAILABLE
     * hides it.
     */
    private fun setStockIcon(item: Item) {
        val intervalStart = item.pickupInterval.intervalStart
        if (intervalStart != null &&
            item.pickupInterval.intervalEnd != null &&
            !PickupIntervalUtils.isExpired(item.pickupInterval.intervalStart)
        ) {
            binding.stockIcon.visibility = View.GONE
        } else if (item.itemsAvailable >= 5 && item.itemState == ItemState.AVAILABLE) {
            binding.stockIcon.visibility = View.GONE
        } else {
            binding.stockIcon.visibility = View.VISIBLE
            binding.stockIcon.text = AppUtils.getStockIconText(context, item)
            binding.stockIcon.background = AppUtils.getStockIcon(context, item)
        }
    }
}
