/*
 * Adapts a fixed list of orders to list rows, each showing a title, logo, status icon, info line
 * and, for some collected orders, a star rating. The order's state picks which views are shown and
 * what text they hold. Whether the order is a MANUFACTURER order decides the title and the pending
 * wording. Because holders are reused, onBindViewHolder first resets a few views and then each
 * state branch overrides what it needs. Every row's container gets a fresh OrderClickListener
 * built from this adapter, 5 and the order.
 */
package order.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import b9.OrderClickListener
import com.app.tgtg.R
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.OrderType
import com.app.tgtg.model.remote.order.OrderState.*
import app.databinding.OrderListItemBinding
import app.animation.DateUtils2
import app.util.AppUtils
import androidx.core.content.ContextCompat
import java.text.ParseException

class OrderItemAdapter(private val itemClickCallback: ItemViewModel, private val itemList: List<Order>) :
    RecyclerView.Adapter<OrderItemViewHolder>() {
    override fun getItemCount(): Int = itemList.size
    override fun onBindViewHolder(holder: OrderItemViewHolder, position: Int) {
        val item = itemList[position]
        // Compared by reference, which is valid for enum constants.
        val isManufacturer = item.orderType === OrderType.MANUFACTURER

        val binding = holder.binding
        // The five star views in order, so the view at index i stands for rating i + 1.
        val stars: List<ImageView> = listOf(
            binding.star1,
            binding.star2,
            binding.star3,
            binding.star4,
            binding.star5
        )
        // Manufacturer orders show the item name; all others show the store name and branch.
        val title: String? = if (isManufacturer) item.itemName else item.storeNameAndBranch
        binding.title.text = title

        val ivStoreLogo = binding.ivStoreLogo
        // The logo view is cleared before each load, since the reused holder may still show
        // another order's logo.
        AppUtils.clear(ivStoreLogo)
        // Uses the store logo URL first and falls back to the item logo; null when neither is
        // present.
        val imageOrderPage: String? =
            item.storeLogo?.currentUrl ?: item.itemLogo?.currentUrl
        AppUtils.loadImage(imageOrderPage, ivStoreLogo)

        val baseModal = binding.itemContainer
        var rlp = baseModal.layoutParams as ViewGroup.MarginLayoutParams
        // Default top margin is 6dp; only ACTION_PENDING raises it.
        rlp.topMargin = AppUtils.dp(6)
        binding.tvInfo.visibility = View.VISIBLE
        binding.tvPendingCollection.visibility = View.GONE
        binding.orderStatus.visibility = View.VISIBLE
        // Each branch sets only some views; the ones above start from their defaults, the rest keep
        // what the reused holder showed last (REDEEMED sets no status icon).
        when (item.state) {
            // Pending orders hide the rating and status icon and show the pending label instead.
            ACTION_PENDING -> {
                ivStoreLogo.background =
                    ContextCompat.getDrawable(binding.root.context, R.drawable.order_list_grey_border_circle_bg)
                binding.overallRating.visibility = View.GONE
                binding.orderStatus.visibility = View.GONE
                binding.tvPendingCollection.visibility = View.VISIBLE
                // Formatted up front, but only the non-manufacturer branch below uses it.
                val formattedPickupStart =
                    DateUtils2.formatDate(binding.root.context, item.pickupInterval?.intervalStart)
                if (isManufacturer) {
                    binding.tvPendingCollection.text =
                        binding.root.context.getText(R.string.order_list_item_label_pending_shipment)
                    // Manufacturer orders show the purchase date in place of a pickup window.
                    val purchaseTime = String.format(
                        binding.root.context.getString(R.string.order_list_item_label_purchased_on),
                        DateUtils2.formatDate(binding.root.context, item.timeOfPurchase)
                    )
                    binding.tvInfo.text = purchaseTime
                } else {
                    binding.tvPendingCollection.text =
                        binding.root.context.getText(R.string.order_list_item_label_pending_collection)
                    // The format string gets the pickup start date, start time and end time;
                    // pickupInterval must be non-null here or the !! throws.
                    val info = String.format(
                        binding.root.context.getString(R.string.order_status_collect_info_certain_date),
                        formattedPickupStart,
                        DateUtils2.formatTime(binding.root.context, item.pickupInterval!!.intervalStart),
                        DateUtils2.formatTime(binding.root.context, item.pickupInterval!!.intervalEnd)
                    )
                    binding.tvInfo.text = info
                }
                // Reads the same layout params again and sets the top margin to 16dp, overriding
                // the 6dp default.
                rlp = baseModal.layoutParams as ViewGroup.MarginLayoutParams
                rlp.topMargin = AppUtils.dp(16)
            }

            COLLECTED -> {

                ivStoreLogo.background = ContextCompat.getDrawable(
                    binding.root.context,
                    R.drawable.order_list_green_border_circle_bg
                )
                binding.orderStatus.setImageResource(R.drawable.system_icon_order_list_status_collected)
                // Ratable orders swap the info line for the star row.
                if (item.canBeRated) {
                    binding.tvInfo.visibility = View.GONE
                    binding.overallRating.visibility = View.VISIBLE
                    if (item.isRated && item.overallRating != null) {
                        var i = 0
                        for (star in stars) {

                            // i is compared before it is incremented, so a rating of 3 fills the
                            // stars at i = 0, 1, 2 and leaves the last two deselected.
                            star.setImageResource(if (i++ < item.overallRating!!) R.drawable.order_list_star_selected else R.drawable.order_list_star_deselected)
                        }
                    } else {
                        // Not rated yet, or no rating value: all five stars show as deselected.
                        for (star in stars) {
                            star.setImageResource(R.drawable.order_list_star_deselected)
                        }
                    }
                } else {
                    binding.overallRating.visibility = View.GONE
                    // Collected orders that can't be rated show the short purchase date instead of
                    // stars.
                    val collectedDate = String.format(
                        binding.root.context.getString(R.string.order_list_status_collected),
                        DateUtils2.formatDateShort(binding.root.context, item.timeOfPurchase)
                    )
                    binding.tvInfo.text = collectedDate
                }
            }

            // Shipped orders show the shipped label and the short purchase date.
            ORDER_RECEIVED -> {
                ivStoreLogo.background = ContextCompat.getDrawable(
                    binding.root.context,
                    R.drawable.order_list_grey_border_circle_bg
                )
                binding.tvPendingCollection.text =
                    binding.root.context.getString(R.string.order_list_item_label_shipped)
                val shippingOrder = String.format(
                    binding.root.context
                        .getString(R.string.order_list_item_label_purchased_on),
                    DateUtils2.formatDateShort(binding.root.context, item.timeOfPurchase)
                )

                binding.tvInfo.text = shippingOrder
                binding.tvPendingCollection.visibility = View.VISIBLE
                binding.overallRating.visibility = View.GONE
            }

            // Only the info text is set in this branch.
            REDEEMED -> {
                binding.tvInfo.text = binding.root.context.getString(R.string.order_list_item_label_delivered)
            }

            REFUNDED, INSITE_REFUND -> {
                ivStoreLogo.background = ContextCompat.getDrawable(
                    binding.root.context,
                    R.drawable.order_list_grey_border_circle_bg
                )
                binding.orderStatus.setImageResource(R.drawable.system_icon_order_list_status_refund)
                binding.overallRating.visibility = View.GONE
                // If short formatting throws ParseException, the raw timeOfPurchase goes into the
                // same format string and the exception is logged.
                try {
                    val refunded = String.format(
                        binding.root.context.getString(R.string.order_list_status_refunded),
                        DateUtils2.formatDateShort(binding.root.context, item.timeOfPurchase)
                    )

                    binding.tvInfo.text = refunded
                } catch (e: ParseException) {
                    val rawRefunded = String.format(
                        binding.root.context
                            .getString(R.string.order_list_status_refunded), item.timeOfPurchase
                    )
                    binding.tvInfo.text = rawRefunded
                    AppUtils.logException(null, e)
                }
            }

            // Cancelled orders use the red border and the same raw-date fallback as refunds.
            CANCELLED, INSITE_CANCELLED -> {
                ivStoreLogo.background = ContextCompat.getDrawable(
                    binding.root.context,
                    R.drawable.order_list_red_border_circle_bg
                )
                binding.orderStatus.setImageResource(R.drawable.system_icon_order_status_cancelled)
                binding.overallRating.visibility = View.GONE
                try {
                    val cancelledDate = String.format(
                        binding.root.context.getString(R.string.order_list_item_label_cancelled_on),
                        DateUtils2.formatDateShort(binding.root.context, item.timeOfPurchase)
                    )

                    binding.tvInfo.text = cancelledDate
                } catch (e: ParseException) {
                    val rawDate = String.format(
                        binding.root.context
                            .getString(R.string.order_list_item_label_cancelled_on), item.timeOfPurchase
                    )
                    binding.tvInfo.text = rawDate
                    AppUtils.logException(null, e)
                }
            }

            // Unconfirmed and not-collected orders show a fixed label and hide the rating.
            UNCONFIRMED -> {
                ivStoreLogo.background = ContextCompat.getDrawable(
                    binding.root.context, R.drawable
                        .order_list_grey_border_circle_bg
                )
                binding.orderStatus.setImageResource(R.drawable.system_icon_order_list_status_unconfirmed)
                binding.tvInfo.text = binding.root.context.getText(R.string.order_list_item_label_not_unredeemed)
                binding.overallRating.visibility = View.GONE
            }

            NOT_COLLECTED -> {
                ivStoreLogo.background = ContextCompat.getDrawable(
                    binding.root.context,
                    R.drawable.order_list_grey_border_circle_bg
                )
                binding.orderStatus.setImageResource(R.drawable.system_icon_order_list_status_uncollected)
                binding.tvInfo.text = binding.root.context.getText(R.string.order_list_item_label_not_collected)
                binding.overallRating.visibility = View.GONE
            }

            else -> {}
        }
        // Rebuilt on each bind so the listener carries this row's current order, not the one the
        // holder showed before.
        binding.itemContainer.setOnClickListener(OrderClickListener(this, 5, item))
    }

    /**
     * Inflated without attaching to the parent, because RecyclerView adds the row view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderItemViewHolder {
        val binding = OrderListItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return OrderItemViewHolder(binding)
    }
}
