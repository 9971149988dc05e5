/*
 * Binds one browse-list row from an Item, as a FastAdapter item whose layout and view type come
 * from the resource ids below. On each bind, bindView casts the holder, stops early when there is
 * no item, and then fills images, texts, colours and visibility section by section. Later sections
 * override earlier ones: the charity block hides views that earlier sections made visible. The
 * favourite icon talks back two ways: a tap sends the toggled value to changeFavorite, and a
 * listener on the Item redraws the icon when the item reports a change. Most sections set
 * visibility on both outcomes, so a reused row does not keep another item's state.
 */
package app.browse.item

import android.graphics.Paint
import android.view.View

import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.mikepenz.fastadapter.items.AbstractItem

import app.animation.DateUtils2

import androidx.core.content.ContextCompat

import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ItemState
import com.app.tgtg.model.remote.item.response.ItemType



import pricing.PriceFormatter


import extensions.setOnSafeClickListener as setOnClick
import app.util.setVisible as visibleOrGone

import app.util.AppUtils

import java.text.DecimalFormat

/**
 * Wraps a nullable Item for the list, and changeFavorite receives the favourite value requested by
 * a tap on the heart.
 */
class BrowseItemDelegate(
    val item: Item?,
    private val changeFavorite: (Boolean) -> Unit
) : AbstractItem<RecyclerView.ViewHolder>() {

    @get:LayoutRes
    override val layoutRes: Int get() {
        return R.layout.list_item_view
    }

    /**
     * FastAdapter uses this id as the view type, so rows of this kind share recycled holders only
     * with each other.
     */
    @get:IdRes
    override val type: Int get() {
        return R.id.browse_list_item
    }

    override fun getViewHolder(v: View): RecyclerView.ViewHolder {
        return ItemViewHolder(v)
    }

    override fun bindView(holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        // getViewHolder builds only ItemViewHolder, so this cast holds for holders created by this
        // item.
        val itemViewHolder = holder as ItemViewHolder
        // The base binding runs first, so it still happens when the item is null and the method
        // returns on the next line.
        super.bindView(itemViewHolder, payloads)
        val item = item ?: return

        val coverUrl = item.information.coverPicture.currentUrl
        // The holder is reused across rows, so each image view is cleared before the new load
        // starts.
        AppUtils.clearImage(itemViewHolder.coverImage)
        AppUtils.loadCoverImage(coverUrl, itemViewHolder.coverImage)

        val logoUrl = item.logoPicture.currentUrl
        AppUtils.clearImage(itemViewHolder.logoImage)
        AppUtils.loadLogoImage(logoUrl, itemViewHolder.logoImage)

        // A null or blank store name hides the label instead of showing empty text.
        val storeNameExists = !AppUtils.isNullOrBlank(item.store.storeNameAndBranch)

        with(itemViewHolder.storeName) {
            if (!storeNameExists) {
                visibility = View.GONE
            } else {
                text = item.store.storeNameAndBranch
                visibility = View.VISIBLE
            }
        }

        with(itemViewHolder.rootView) {
            val itemName = AppUtils.getItemName(context, item)
            with(itemViewHolder.itemName) {
                text = itemName
                visibility = View.VISIBLE
            }
        }

        val pickupInterval = item.pickupInterval
        val itemState = item.itemState
        with(itemViewHolder.pickupTimes) {
            visibility = View.VISIBLE
            val intervalStart = pickupInterval.intervalStart
            // Branch order matters: INACTIVE_TODAY, or a missing start or end, shows the closed
            // label even when a start falls today; today is tested before tomorrow, and any other
            // start falls to getPickupText.
            val text = when {
                itemState == ItemState.INACTIVE_TODAY || intervalStart == null || pickupInterval.intervalEnd == null -> {
                    itemViewHolder.rootView.context.getString(R.string.store_item_label_closed)
                }
                DateUtils2.isToday(intervalStart) -> {
                    String.format(
                        itemViewHolder.rootView.context.getString(R.string.discover_pickup_time_today),
                        DateUtils2.formatInterval(itemViewHolder.rootView.context, pickupInterval)
                    )
                }
                DateUtils2.isTomorrow(intervalStart) -> {
                    String.format(
                        itemViewHolder.rootView.context.getString(R.string.discover_pickup_time_tomorrow),
                        DateUtils2.formatInterval(itemViewHolder.rootView.context, pickupInterval)
                    )
                }
                else -> DateUtils2.getPickupText(itemViewHolder.rootView.context, pickupInterval, itemState, true)
            }
            setText(text)
            // Defaults to primary_30 and switches to neutral_80 only when isStartingSoon holds for
            // the start.
            var textColor = R.color.primary_30

            if (DateUtils2.isStartingSoon(pickupInterval.intervalStart)) {
                textColor = R.color.neutral_80
            }

            setTextColor(ContextCompat.getColor(context, textColor))
        }

        with(itemViewHolder.price) {
            text = PriceFormatter.formatPrice(item.information.displayPrice, 1)
            visibility = View.VISIBLE
            // The price is coloured primary_30 while AppUtils.isAvailable holds and neutral_60
            // otherwise.
            setTextColor(
                ContextCompat.getColor(
                    itemViewHolder.rootView.context,
                    if (AppUtils.isAvailable(item)) R.color.primary_30 else R.color.neutral_60
                )
            )
        }

        with(itemViewHolder.favIcon) {
            // Shows the stored state on bind, while the listener below passes true, true for
            // changes reported later.
            setFavorite(item.favorite, false, false)
            visibility = View.VISIBLE
            // A change kept on the server (BrowseViewModel.setFavorite) shows on the row.
            item.setOnFavoriteChangedListener { setFavorite(it, true, true) }
        }

        val cal = item.pickupInterval.intervalStart

        with(itemViewHolder.stockLayout) {
            // Later pickups show the collection date instead of the stock state
            if (cal != null && !DateUtils2.isStartingSoon(item.pickupInterval.intervalStart)) {
                // The time until the parsed start fills the placeholder of the collection-date
                // template.
                itemViewHolder.stockText.text = String.format(
                    itemViewHolder.rootView.context.getString(R.string.discover_bucket_collection_in_certain_date),
                    DateUtils2.formatTimeUntil(DateUtils2.parseDate(item.pickupInterval.intervalStart), false).toString()
                )
                itemViewHolder.stockText.setTextColor(
                    ContextCompat.getColor(itemViewHolder.rootView.context, R.color.primary_40)
                )
                background = ContextCompat.getDrawable(itemViewHolder.rootView.context, R.drawable.item_view_status_white)
                visibility = View.VISIBLE
            } else if (item.itemsAvailable >= 5 && item.itemState == ItemState.AVAILABLE) {
                // Five or more left on an AVAILABLE item needs no badge: 5 hides it, while 4 falls
                // through to the stock text below.
                visibility = View.GONE
            } else {
                // Text, colour and background all come from AppUtils with the flag false, while
                // the spoken description below calls getStockText with true.
                itemViewHolder.stockText.text = AppUtils.getStockText(itemViewHolder.rootView.context, item, false)
                itemViewHolder.stockText.setTextColor(
                    ContextCompat.getColor(itemViewHolder.rootView.context, AppUtils.getStockTextColor(item, false))
                )
                background = AppUtils.getStockBackground(itemViewHolder.rootView.context, item, false)
                visibility = View.VISIBLE
            }
        }

        with(itemViewHolder.newLabel) {
            visibility = if (item.itemIsNew) View.VISIBLE else View.GONE
        }

        val displayValue = item.information.displayValue
        with(itemViewHolder.oldPrice) {
            // A null value or zero minor units hides the old price; any other value is shown
            // struck through.
            if (displayValue == null || displayValue.minorUnits == 0) {
                visibility = View.GONE
            } else {
                text = PriceFormatter.formatPrice(item.information.displayValue, 1)
                // OR-ing keeps the view's other paint flags while adding strike-through.
                paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                visibility = View.VISIBLE
            }
        }

        // Unavailable items dim the cover and gradient to 40% opacity.
        itemViewHolder.coverImage.alpha = if (AppUtils.isAvailable(item)) {
            1f
        } else {
            .4f
        }
        itemViewHolder.gradient.alpha = if (AppUtils.isAvailable(item)) {
            1f
        } else {
            .4f
        }
        with(itemViewHolder.distance) {
            text = PriceFormatter.formatDistance(item.distance)
            // A distance of exactly 0.0 hides the label.
            visibleOrGone(item.distance != 0.0)
        }

        val averageOverallRating = item.information.averageOverallRating
        val distanceSeparator = itemViewHolder.distanceSeparator
        val space = itemViewHolder.space
        val itemRating = itemViewHolder.ratingText
        val ratingIcon = itemViewHolder.ratingIcon

        if (averageOverallRating != null) {
            itemRating.visibleOrGone(true)
            ratingIcon.visibleOrGone(true)
            distanceSeparator.visibleOrGone(true)
            space.visibleOrGone(true)
            // "#.0" keeps one decimal and no forced integer digit: 4.56 gives "4.6", and 0.5 gives
            // ".5".
            itemRating.text = DecimalFormat("#.0").format(averageOverallRating.rating)
            // The separator and space sit between distance and rating, so they stay only when the
            // distance shows too.
            if (item.distance == 0.0) {
                distanceSeparator.visibleOrGone(false)
                space.visibleOrGone(false)
            } else {
                distanceSeparator.visibleOrGone(true)
                space.visibleOrGone(true)
            }
        } else {
            itemRating.visibleOrGone(false)
            ratingIcon.visibleOrGone(false)
            distanceSeparator.visibleOrGone(false)
            space.visibleOrGone(false)
        }

        itemViewHolder.favIcon.setOnClick {
            // Passes the opposite of the icon's current state to the callback, which shows it once the server has it.
            val newFavoriteValue = itemViewHolder.favIcon.isFavorite.not()
            changeFavorite.invoke(newFavoriteValue)
        }

        // Description read by screen readers
        with(itemViewHolder.rootView) {
            // Segments are joined with "... ", and the dynamic pricing tag is added only when
            // dynamicPriceInfo is present.
            val content = "${item.store.storeNameAndBranch}... " +
                    "${AppUtils.getItemName(context, item)}... " +
                    "${if (item.information.dynamicPriceInfo != null) context.getString(R.string.dynamic_pricing_tag) + "... " else ""}" +
                    "${AppUtils.getStockText(context, item, true)}... " +
                    "${DateUtils2.getPickupText(context, item.pickupInterval, item.itemState, false)}... " +
                    "${PriceFormatter.formatDistance(item.distance)}... " +
                    "${String.format(context.getString(R.string.voice_over_sale_price), PriceFormatter.formatPrice(item.information.displayPrice, 1))}... " +
                    "${String.format(context.getString(R.string.voice_over_regular_value), PriceFormatter.formatPrice(item.information.displayValue, 1))}... "

            setContentDescription(content)
        }

        with(itemViewHolder) {
            // This runs after the sections above, so charity rows lose price, old price, favourite
            // and rating views whatever those sections set.
            if (item.itemType == ItemType.CHARITY) {
                price.visibility = View.GONE
                oldPrice.visibility = View.GONE
                favIcon.visibility = View.GONE
                ratingIcon.visibility = View.GONE
                itemRating.visibility = View.GONE
                distanceSeparator.visibility = View.GONE
                space.visibility = View.GONE
            }
        }

        with(itemViewHolder) {
            // The dynamic pricing image shows whenever dynamicPriceInfo is present, but the tag
            // layout also needs the item to be available.
            compatImageView.visibility =
                if (item.information.dynamicPriceInfo != null) View.VISIBLE else View.GONE
            dpTagLayout.visibility = if (
                item.information.dynamicPriceInfo != null &&
                        AppUtils.isAvailable(item)
            ) View.VISIBLE else View.GONE
        }
    }

}
