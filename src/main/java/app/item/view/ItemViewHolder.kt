/*
 * Binds one list entry to an item card. The entry's item is wrapped in an ItemBinder, and the
 * binder's binding and item drive every field. The binder is also the card's click listener. On
 * bind the holder fills in the cover image, title, delivery label, price, diet tags, badge,
 * status, struck-through original price and an accessibility description. Availability sets price
 * colour and dims sections. A null entry or item hides the whole card.
 */
package app.item.view

import android.graphics.Paint
import android.view.View
import app.animation.DateUtils2
import app.databinding.ItemBinding
import androidx.core.content.ContextCompat
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.ItemInformation
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ItemState
import com.app.tgtg.model.remote.payment.Price
import pricing.PriceFormatter
import itemlist.ItemBaseViewHolder
import app.discover.list.ItemListEntry
import app.util.AppUtils

class ItemViewHolder(
    val itemBinding: ItemBinding,
    val itemChangedCallback: FavoriteAnimationEndListener,
    val highlighted: Boolean
) : ItemBaseViewHolder(itemBinding, itemChangedCallback) {

    /**
     * Nothing is reset here, so each bind must set every field it uses, including visibility.
     */
    override fun clear() {}

    override fun bind(entry: ItemListEntry?) {
        // A null entry gives a null item, which leads to the else branch that hides the card.
        val item = entry?.item as Item?
        val itemBinder = ItemBinder(item, itemBinding, itemChangedCallback, highlighted)
        val binding = itemBinder.binding
        val boundItem = itemBinder.item
        if (boundItem != null) {
            binding.itemCard.visibility = View.VISIBLE
            val currentUrl = boundItem.information.coverPicture.currentUrl
            AppUtils.show(binding.ivStoreCoverImage)
            AppUtils.loadImage(currentUrl, binding.ivStoreCoverImage)
            val root: View = binding.root
            binding.tvTitle.text = AppUtils.itemTitle(root.context, boundItem)
            binding.tvTitle.visibility = View.VISIBLE

            val itemState = boundItem.itemState
            binding.tvDeliveryLabel.visibility = View.VISIBLE
            // Items in the INACTIVE_TODAY state show the closed label; every other state shows the
            // estimated delivery formatted into the string resource.
            binding.tvDeliveryLabel.text = if (itemState == ItemState.INACTIVE_TODAY) {
                root.context.getString(R.string.store_item_label_closed)
            } else {
                String.format(
                    root.context.getString(R.string.mnu_delivery_in_x_days_v2),
                    boundItem.information?.manufacturerInformation?.estimatedDelivery
                )
            }

            binding.tvPrice.text = PriceFormatter.formatPrice(boundItem.information.displayPrice, 1)
            binding.tvPrice.setTextColor(
                ContextCompat.getColor(
                    root.context,
                    if (AppUtils.isAvailable(boundItem)) R.color.primary_30 else R.color.neutral_60
                )
            )

            val dietaryTv = binding.dietaryTv
            // Categories are matched by the enum's toString. Having both gives "vegetarian,
            // vegan", having one gives that label alone, and having neither hides the view,
            // including when the list is empty.
            if (boundItem.information.dietCategories.isNotEmpty()) {
                if (boundItem.information.dietCategories.contains(ItemInformation.DietCategory.VEGETARIAN.toString())) {
                    if (boundItem.information.dietCategories.contains(ItemInformation.DietCategory.VEGAN.toString())) {
                        dietaryTv.text = root.context.getString(R.string.generic_preference_vegetarian) + ", " +
                            root.context.getString(R.string.generic_preference_vegan)
                    } else {
                        dietaryTv.text = root.context.getString(R.string.generic_preference_vegetarian)
                    }
                    dietaryTv.visibility = View.VISIBLE
                } else if (boundItem.information.dietCategories.contains(ItemInformation.DietCategory.VEGAN.toString())) {
                    dietaryTv.text = root.context.getString(R.string.generic_preference_vegan)
                    dietaryTv.visibility = View.VISIBLE
                } else {
                    dietaryTv.visibility = View.GONE
                }
            } else {
                dietaryTv.visibility = View.GONE
            }

            // This can be overridden below, since states with ordinal 2, 3 or 4 always hide the
            // badge.
            binding.newBadge.visibility = if (boundItem.itemIsNew) View.VISIBLE else View.GONE

            // The branch depends on enum ordinal, so reordering ItemState constants changes which
            // states get the gray status and which get the yellow one.
            when (boundItem.itemState.ordinal) {
                2, 3, 4 -> {
                    binding.statusContainer.background =
                        ContextCompat.getDrawable(root.context, R.drawable.item_view_status_gray)
                    binding.tvStatus.text = AppUtils.itemStatusText(root.context, boundItem, false)
                    binding.statusContainer.visibility = View.VISIBLE
                    binding.newBadge.visibility = View.GONE
                }

                else -> {
                    binding.statusContainer.background =
                        ContextCompat.getDrawable(root.context, R.drawable.item_view_status_yellow)
                    val manufacturerInformation = boundItem.information.manufacturerInformation
                    // With no sold-today count the status is hidden; with one, such as 12, the
                    // formatted count goes into the sold-today label.
                    if (manufacturerInformation?.itemsSoldToday != null) {
                        val itemsSoldToday = boundItem.information.manufacturerInformation?.itemsSoldToday
                        if (itemsSoldToday != null) {
                            val soldCount = AppUtils.formatSoldCount(itemsSoldToday.toInt(), itemBinder.highlighted)
                            binding.tvStatus.text = String.format(
                                root.context.getString(R.string.mnu_test_label_sold_today, soldCount)
                            )
                            binding.statusContainer.visibility = View.VISIBLE
                        }
                    } else {
                        binding.statusContainer.visibility = View.GONE
                    }
                }
            }

            val tvOriginalPrice = binding.tvOriginalPrice
            // The original price shows struck through only when displayValue exists and its
            // minorUnits are non-zero, so a value of 0 minor units hides it.
            if (boundItem.information.displayValue != null) {
                if ((boundItem.information.displayValue as Price).minorUnits != 0) {
                    tvOriginalPrice.text = PriceFormatter.formatPrice(boundItem.information.displayValue, 1)
                    tvOriginalPrice.paintFlags = tvOriginalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    tvOriginalPrice.visibility = View.VISIBLE
                } else {
                    tvOriginalPrice.visibility = View.GONE
                }
            } else {
                tvOriginalPrice.visibility = View.GONE
            }

            // Unavailable items are dimmed
            binding.ivStoreCoverImage.alpha = if (AppUtils.isAvailable(boundItem)) 1.0f else 0.4f
            // Each dimmed section gets 0.4 alpha when the item is unavailable and 1.0 otherwise.
            binding.headerContainer.alpha = if (AppUtils.isAvailable(boundItem)) 1.0f else 0.4f
            binding.detailsContainer.alpha = if (AppUtils.isAvailable(boundItem)) 1.0f else 0.4f
            // The condition is written the other way round from the lines above but gives the same
            // result.
            binding.footerContainer.alpha = if (!AppUtils.isAvailable(boundItem)) 0.4f else 1.0f

            // The description joins title, status, pickup interval, distance, sale price and
            // regular value, each followed by "... ".
            val context = root.context
            val description = StringBuilder()
                .append(AppUtils.itemTitle(context, boundItem)).append("... ")
                .append(AppUtils.itemStatusText(context, boundItem, true)).append("... ")
                .append(
                    DateUtils2.formatPickupInterval(context, boundItem.pickupInterval, boundItem.itemState, false)
                ).append("... ")
                .append(PriceFormatter.formatDistance(boundItem.distance)).append("... ")
                .append(
                    String.format(
                        context.getString(R.string.voice_over_sale_price),
                        PriceFormatter.formatPrice(boundItem.information.displayPrice, 1)
                    )
                ).append("... ")
                .append(
                    String.format(
                        context.getString(R.string.voice_over_regular_value),
                        PriceFormatter.formatPrice(boundItem.information.displayValue, 1)
                    )
                ).append("... ")
                .toString()
            root.contentDescription = description
            // The binder made for this bind handles taps, so each rebind replaces the previous
            // listener.
            binding.itemCard.setOnClickListener(itemBinder)
        } else {
            // Hiding here is required because recycled holders may still be visible from an
            // earlier item.
            binding.itemCard.visibility = View.GONE
        }
    }
}
