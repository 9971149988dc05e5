/*
 * Fills one discover list row from an Item by building an ItemViewModel around the row's
 * ListItemViewBinding and setting images, names, pickup time, prices, a stock badge, distance,
 * rating, the spoken description and click handlers. Favorite taps go to toggleFavorite, and row
 * taps go to showItemDetails only for available items. Because holders are reused, each bind sets
 * visibility both ways, and a few later steps override earlier ones, so statement order matters.
 */
package app.discover.item

import android.graphics.Paint
import android.view.View
import androidx.databinding.ViewDataBinding
import app.animation.DateUtils2
import app.databinding.ListItemViewBinding
import app.discover.base.BaseItemViewHolder
import app.discover.base.ItemListEntry
import app.util.AppUtils
import androidx.core.content.ContextCompat
import pricing.PriceFormatter
import extensions.setOnSafeClickListener
import app.util.setVisible
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ItemState
import java.text.DecimalFormat

class ItemViewHolder(itemBinding: ListItemViewBinding, private val itemChangedCallback: ItemChangedCallback) :
        BaseItemViewHolder(itemBinding, itemChangedCallback) {

    private val binding: ViewDataBinding = itemBinding

    /**
     * Does nothing when the entry or its item is null, or when the stored binding is not a
     * ListItemViewBinding, leaving the previous row's content on screen; an item of a type other
     * than Item makes the cast throw ClassCastException.
     */
    override fun bind(items: ItemListEntry?) {
        (items?.item as Item?)?.apply {
            (binding as? ListItemViewBinding)?.let {
                ItemViewModel(this, it, itemChangedCallback).apply {
                    val coverImageURL = this.item.information.coverPicture.currentUrl
                    val logoURL = this.item.logoPicture.currentUrl
                    // clearImage runs before each load because the holder may be reused from a
                    // different row.
                    AppUtils.clearImage(this.binding.ivStoreCoverImage)
                    AppUtils.loadCoverImage(coverImageURL, this.binding.ivStoreCoverImage)

                    AppUtils.clearImage(this.binding.ivStoreLogo)
                    AppUtils.loadLogoImage(logoURL, this.binding.ivStoreLogo)

                    // A blank store name hides the label; the else branch must set VISIBLE again,
                    // since a reused holder may have hidden it.
                    if (AppUtils.isBlank(this.item.store.storeNameAndBranch)) {
                        this.binding.tvStoreName.visibility = View.GONE
                    } else {
                        this.binding.tvStoreName.text = this.item.store.storeNameAndBranch
                        this.binding.tvStoreName.visibility = View.VISIBLE
                    }

                    this.binding.tvItemName.text = AppUtils.itemDisplayName(this.binding.root.context, this.item)
                    this.binding.tvItemName.visibility = View.VISIBLE

                    val pickupInterval = this.item.pickupInterval
                    val itemState = this.item.itemState
                    this.binding.tvPickupTime.visibility = View.VISIBLE
                    // A time is shown only when the state is not INACTIVE_TODAY and both interval
                    // ends exist; for example, an active item with a null intervalEnd gets the
                    // closed label.
                    this.binding.tvPickupTime.text = if (itemState != ItemState.INACTIVE_TODAY && pickupInterval.intervalStart != null && pickupInterval.intervalEnd != null) {
                        when {
                            // Today and tomorrow wrap the formatted time in their own templates;
                            // other days use formatPickupInterval with true, whereas the spoken
                            // description below passes false.
                            DateUtils2.isToday(pickupInterval.intervalStart!!) ->
                                String.format(this.binding.root.context.getString(R.string.discover_pickup_time_today),
                                        DateUtils2.formatPickupTime(this.binding.root.context, pickupInterval))
                            DateUtils2.isTomorrow(pickupInterval.intervalStart!!) ->
                                String.format(this.binding.root.context.getString(R.string.discover_pickup_time_tomorrow),
                                        DateUtils2.formatPickupTime(this.binding.root.context, pickupInterval))
                            else ->
                                DateUtils2.formatPickupInterval(this.binding.root.context, pickupInterval, itemState, true)
                        }
                    } else {
                        this.binding.root.context.getString(R.string.store_item_label_closed)
                    }

                    // The color depends only on whether the start is soon, so it applies to the
                    // closed label too: soon gives neutral_80, otherwise primary_30.
                    this.binding.tvPickupTime.setTextColor(ContextCompat.getColor(
                            this.binding.tvPickupTime.context,
                            if (DateUtils2.isSoon(pickupInterval.intervalStart)) R.color.neutral_80
                            else R.color.primary_30))

                    this.binding.tvPrice.text = PriceFormatter.formatPrice(this.item.information.displayPrice, 1)

                    this.binding.tvPrice.setTextColor(
                            ContextCompat.getColor(
                                    this.binding.root.context,
                                    when {
                                        // Unavailable items get the muted neutral_60 price; the
                                        // same isAvailable check later dims the images, gates the
                                        // row click and hides the price tag.
                                        !AppUtils.isAvailable(this.item) -> R.color.neutral_60
                                        else -> R.color.primary_30
                                    }))

                    this.binding.favIcon.setFavorite(this.item.favorite, false, false)
                    // Reset to VISIBLE on every bind, because the last branch below hides it and a
                    // reused holder would otherwise stay hidden.
                    this.binding.stockLayout.visibility = View.VISIBLE

                    // The cases are checked in order: a start that isn't soon shows a collection
                    // date on the white background; otherwise fewer than 5 left or any state other
                    // than AVAILABLE shows the stock label; otherwise the badge is hidden. For
                    // example, 3 items, AVAILABLE and starting soon gives the stock label, while
                    // 10 such items hide it.
                    if (this.item.pickupInterval.intervalStart != null && !DateUtils2.isSoon(this.item.pickupInterval.intervalStart)) {
                        this.binding.tvStockLabel.text = String.format(
                                this.binding.root.context
                                        .getString(R.string.discover_bucket_collection_in_certain_date), DateUtils2.formatDate(DateUtils2.parseDate(this.item.pickupInterval.intervalStart), false).toString())
                        this.binding.tvStockLabel.setTextColor(ContextCompat.getColor(this.binding.root.context, R.color.primary_40))
                        this.binding.stockLayout.background = ContextCompat.getDrawable(
                                this.binding.root.context, R.drawable.item_view_status_white)
                    } else if (this.item.itemsAvailable < 5 || this.item.itemState != ItemState.AVAILABLE) {
                        this.binding.tvStockLabel.text = AppUtils.stockLabel(this.binding.root.context, this.item, false)
                        this.binding.stockLayout.background =
                                AppUtils.stockBackground(this.binding.root.context, this.item, false)
                        this.binding.tvStockLabel.setTextColor(ContextCompat.getColor(this.binding.root.context,
                                AppUtils.stockLabelColor(this.item, false)
                        ))
                    } else {
                        this.binding.stockLayout.visibility = View.GONE
                    }

                    this.binding.tvNew.visibility = if (this.item.itemIsNew) View.VISIBLE else View.GONE

                    // No regular value, or one of 0 minor units, hides the crossed-out price; the
                    // !! cannot throw because || stops at the null check first.
                    if (this.item.information.displayValue == null || this.item.information.displayValue!!.minorUnits == 0) {
                        this.binding.tvOriginalPrice.visibility = View.GONE
                    } else {
                        this.binding.tvOriginalPrice.text = PriceFormatter.formatPrice(
                                this.item.information.displayValue,
                                1)
                        // The strike-through flag is OR-ed into the existing paint flags, so the
                        // text view's other flags are kept.
                        this.binding.tvOriginalPrice.paintFlags = this.binding.tvOriginalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                        this.binding.tvOriginalPrice.visibility = View.VISIBLE
                    }

                    this.binding.ivStoreCoverImage.alpha = if (AppUtils.isAvailable(this.item)) 1f else 0.4f
                    this.binding.imageOverlay.alpha = if (AppUtils.isAvailable(this.item)) 1f else 0.4f
                    this.binding.distance.text = PriceFormatter.formatDistance(this.item.distance)
                    if (this.item.distance == 0.0) {
                        this.binding.distance.setVisible(false)
                    } else {
                        this.binding.distance.setVisible(true)
                    }

                    val ratingData = this.item.information.averageOverallRating
                    if (ratingData != null) {
                        this.binding.itemRating.setVisible(true)
                        this.binding.ratingIcon.setVisible(true)
                        this.binding.distanceSeparator.setVisible(true)
                        this.binding.space.setVisible(true)
                        // The pattern keeps one fractional digit and drops a leading zero, so a
                        // rating of 4.36 shows as 4.4 and 0.5 shows as .5.
                        val format2Decimal = DecimalFormat("#.0")
                        this.binding.itemRating.text = format2Decimal.format(this.item.information.averageOverallRating!!.rating)
                        // The separator and space sit between rating and distance, so they appear
                        // only when both are shown; this overrides the calls above when distance
                        // is exactly 0.0.
                        if (this.item.distance == 0.0) {
                            this.binding.distanceSeparator.setVisible(false)
                            this.binding.space.setVisible(false)
                        } else {
                            this.binding.distanceSeparator.setVisible(true)
                            this.binding.space.setVisible(true)
                        }
                    } else {
                        this.binding.itemRating.setVisible(false)
                        this.binding.ratingIcon.setVisible(false)
                        this.binding.distanceSeparator.setVisible(false)
                        this.binding.space.setVisible(false)
                    }

                    // The listener is replaced on each bind, so it targets the model built for the
                    // current item.
                    this.binding.favIcon.setOnSafeClickListener { this.toggleFavorite() }

                    // Builds the spoken row description, joining parts with "... "; the dynamic
                    // pricing tag is added only when dynamicPriceInfo exists. Unlike the visible
                    // labels, this text includes the regular value and distance even when their
                    // views are hidden.
                    val name = StringBuilder().append(this.item.store.storeNameAndBranch).append("... ")
                            .append(AppUtils.itemDisplayName(this.binding.root.context, this.item)).append("... ")
                            .append(if (this.item.information.dynamicPriceInfo != null) "${this.binding.root.context.getString(R.string.dynamic_pricing_tag)}... " else "")
                            .append(
                                    AppUtils.stockLabel(
                                            this.binding.root.context,
                                            this.item,
                                            true
                                    )
                            )
                            .append("... ").append(DateUtils2.formatPickupInterval(this.binding.root.context, this.item.pickupInterval, this.item.itemState, false))
                            .append("... ").append(PriceFormatter.formatDistance(this.item.distance)).append("... ")
                            .append(String.format(this.binding.root.context.getString(R.string.voice_over_sale_price), PriceFormatter.formatPrice(this.item.information.displayPrice, 1)))
                            .append("... ")
                            .append(String.format(this.binding.root.context.getString(R.string.voice_over_regular_value),
                                    PriceFormatter.formatPrice(this.item.information.displayValue, 1))).append("... ").toString()
                    this.binding.root.contentDescription = name

                    // Taps on unavailable items are ignored, but the listener stays attached, so
                    // the row still receives the click.
                    this.binding.root.setOnClickListener {
                        if (AppUtils.isAvailable(this.item)) {
                            this.showItemDetails()
                        }
                    }

                    this.binding.dynamicPricingImageView.visibility = if (this.item.information.dynamicPriceInfo != null) View.VISIBLE else View.GONE
                    // The dynamic pricing image shows whenever dynamicPriceInfo exists, but the
                    // tag also requires the item to be available.
                    this.binding.dynamicPriceTag.tagRoot.visibility = if (this.item.information.dynamicPriceInfo != null
                            && AppUtils.isAvailable(this.item)) View.VISIBLE else View.GONE

                    // Runs after the tvNew assignment above so that dynamic pricing wins: an item
                    // that is both new and dynamically priced shows no new label.
                    if (this.binding.tvNew.visibility == View.VISIBLE && this.item.information.dynamicPriceInfo != null) {
                        this.binding.tvNew.visibility = View.GONE
                    }
                }
            }
        }
    }

    override fun unbind() {}
}
