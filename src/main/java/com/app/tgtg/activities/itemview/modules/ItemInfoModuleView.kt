/*
 * Inflates the item info layout and fills it from an Item: the name, the sale price with a
 * struck-through regular value, the average rating and the pickup day and time. Each setter writes
 * only to views in the shared binding. bind stores the item, runs the four setters and then builds
 * one spoken summary as the content description. bind can be called again with another item,
 * because every branch of each setter sets both the visibility and the text of the views it
 * controls.
 */
package com.app.tgtg.activities.itemview.modules

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import moduleviews.BaseModuleView
import moduleviews.ItemInfoClickedCallback
import com.airbnb.lottie.LottieAnimationView
import app.databinding.ItemInfoBinding
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ItemState
import app.animation.DateUtils2
import app.util.AppUtils
import pricing.PriceFormatter
import androidx.core.content.ContextCompat
import java.text.DecimalFormat
import java.text.NumberFormat

class ItemInfoModuleView(context: Context, attrs: AttributeSet?) : BaseModuleView(context, attrs) {

    var binding: ItemInfoBinding
    val ivDynamicPricingAnimated: LottieAnimationView

    init {

        // The layout is inflated against this view so its root gets matching layout params, but it
        // is not attached, so addView must follow before the binding is made.
        val view = LayoutInflater.from(context).inflate(R.layout.item_view_info, this, false)
        addView(view)
        binding = ItemInfoBinding.bind(view)
        ivDynamicPricingAnimated =
            binding.ivDynamicPricingAnimated
    }


    /**
     * The time block is visible only when the item is available. Otherwise its text is still
     * filled in, so showing the block again later shows current values.
     */
    private fun setCollectionTime(item: Item) {
        binding.timeInfoLayout.visibility =
            if (AppUtils.isItemAvailable(item)) View.VISIBLE else View.GONE
        val params =
            binding.timeInfoLayout.layoutParams as ViewGroup.MarginLayoutParams
        // Both interval ends are checked here, so the non-null assertions below cannot throw; an
        // INACTIVE_TODAY item takes the closed branch even when it has an interval.
        if (item.itemState !== ItemState.INACTIVE_TODAY && item.pickupInterval.intervalStart != null && item.pickupInterval.intervalEnd != null) {
            binding.collectText.visibility = View.VISIBLE
            binding.pickupDay.visibility = View.VISIBLE
            binding.pickupTime.text =
                DateUtils2.formatPickupInterval(context, item.pickupInterval)
            // The checks run in order: today wins over tomorrow, and any other start date falls
            // through to the formatted day name.
            binding.pickupDay.text =
                if (DateUtils2.isToday(item.pickupInterval.intervalStart!!)) context.getString(
                    R.string.generic_collection_time_label_today
                ) else if (DateUtils2.isTomorrow(
                        item.pickupInterval.intervalStart!!
                    )
                ) context.getString(R.string.generic_collection_time_label_tomorrow) else DateUtils2.formatDay(
                    context,
                    item.pickupInterval.intervalStart!!
                )
            params.setMargins(
                AppUtils.dpToPx(16),
                AppUtils.dpToPx(6),
                AppUtils.dpToPx(16),
                AppUtils.dpToPx(0)
            )
        } else {
            binding.pickupTime.text = context.getString(R.string.store_item_label_closed)
            binding.collectText.visibility = View.GONE
            binding.pickupDay.visibility = View.GONE
            // In the closed case the day and collect labels are gone, so the top margin grows from
            // 6 dp to 8 dp.
            params.setMargins(
                AppUtils.dpToPx(16),
                AppUtils.dpToPx(8),
                AppUtils.dpToPx(16),
                AppUtils.dpToPx(0)
            )
        }
        // The params are assigned back so the view requests a new layout with the changed margins.
        binding.timeInfoLayout.layoutParams = params
    }

    private fun setName(item: Item) {
        val bagName = AppUtils.getItemName(context, item)
        binding.itemName.text = bagName
    }

    /**
     * The price turns grey when the item is unavailable. The regular value is shown only when it
     * exists and is nonzero: a displayValue with minorUnits 0 hides it, just as null does.
     */
    private fun setPrice(item: Item) {

        binding.tvPrice.text = PriceFormatter.formatPrice(item.information.displayPrice, 1)
        val priceTextColor =
            if (AppUtils.isItemAvailable(item)) ContextCompat.getColor(
                context,
                R.color.primary_30
            ) else ContextCompat.getColor(
                context,
                R.color.neutral_60
            )
        binding.tvPrice.setTextColor(priceTextColor)
        if (item.information.displayValue == null || item.information.displayValue!!.minorUnits == 0) {
            binding.tvOldPrice.visibility = View.GONE
        } else {
            binding.tvOldPrice.visibility = View.VISIBLE
            binding.tvOldPrice.text =
                PriceFormatter.formatPrice(item.information.displayValue, 1)
            // OR-ing the flag keeps any paint flags already set and adds only the strike-through.
            binding.tvOldPrice.paintFlags =
                binding.tvOldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
    }

    private fun setRating(item: Item) {
        if (item.information.averageOverallRating != null) {
            binding.llRating.visibility = View.VISIBLE
            binding.tvNoRating.visibility = View.GONE
            // The pattern always prints exactly one decimal and drops a leading zero. For example,
            // 4.56 becomes "4.6" and 0.5 becomes ".5".
            val df: NumberFormat =
                DecimalFormat("#.0")
            binding.itemRating.text = df.format(item.information.averageOverallRating!!
                .rating)
            // The count is wrapped in brackets, so 12 ratings shows as "(12)".
            binding.itemRatingCount.text = "(" + item.information.averageOverallRating!!
                .ratingCount + ")"
        } else {
            binding.llRating.visibility = View.GONE
            binding.tvNoRating.visibility = View.VISIBLE
        }
    }

    /**
     * The item is stored on the base view first, and only then are the visible parts rendered.
     * Each part of the spoken text ends with "... " so that a screen reader pauses between the
     * store, name, status, pickup, sale price and regular value.
     */
    fun bind(item: Item, itemInfoClickedCallback: ItemInfoClickedCallback) {
        this.item = item
        setName(item)
        setPrice(item)
        setRating(item)
        setCollectionTime(item)
        val text =
            item.store.storeNameAndBranch + "... " + AppUtils.getItemName(
                context,
                item
            ) + "... " + AppUtils.getItemStatusText(
                context,
                item,
                true
            ) + "... " + (DateUtils2.getPickupDescription(
                context,
                item.pickupInterval,
                item.itemState,
                false
            ) + "... "
                    ) + String.format(
                context.getString(R.string.voice_over_sale_price),
                PriceFormatter.formatPrice(item.information.displayPrice, 1)
            ) + "... " + String.format(
                context.getString(R.string.voice_over_regular_value),
                PriceFormatter.formatPrice(item.information.displayValue, 1)
            ) + "... "
        // Screen readers announce this one string for the whole module in place of its child
        // texts.
        contentDescription = text
    }
}
