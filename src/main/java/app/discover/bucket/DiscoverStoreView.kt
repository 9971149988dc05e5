/*
 * Binds one discover-list entry to a store card. The init block inflates the layout, finds each
 * child view and packs them into the binding, then registers the root as the item container.
 * setItem casts the entry to Item and fills the card in a fixed order: store name and images,
 * pickup text, price, status badge, new badge, favourite heart, accessibility text, distance and
 * rating. Branches for charity and manufacturer items then override those generic values, and
 * setupDynamicPricingView runs last so its visibility rules win. Most views have both their shown
 * and hidden states written on each call, so a reused card does not keep the previous item's
 * state.
 */
package app.discover.bucket

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import bindings.DynamicPricingTagBinding
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.animation.DateUtils2
import androidx.core.content.ContextCompat
import databinding.ItemCardBinding as NotificationSettingsBinding
import app.extensions.formatSoldCount
import app.extensions.getItemDisplayName
import app.extensions.getStatusBackground
import app.extensions.getStatusText
import app.extensions.getStatusTextColor
import app.extensions.isAvailable
import app.extensions.isEmptyText
import app.extensions.loadCoverImage
import app.extensions.loadLogoImage
import pricing.PriceFormatter
import app.discover.entry.DiscoverEntry
import androidx.core.content.res.ResourcesCompat
import app.util2.ViewBindings
import views.ViewClickBinder
import com.app.tgtg.R
import com.app.tgtg.customview.FavoriteIconView
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ItemState
import com.app.tgtg.model.remote.item.response.ItemType
import java.text.DecimalFormat

class DiscoverStoreView(context: Context) : DiscoverItemView(context, null, 0) {
    /**
     * Assigned exactly once, at the end of init; members declared after init, such as
     * defaultRatingIcon, can rely on it.
     */
    val binding: NotificationSettingsBinding

    init {
        // Inflated with attachToRoot false and then added by hand, so the inflated root view, not
        // this wrapper, is what the lookups below search and what becomes the binding root.
        val view =
            LayoutInflater.from(context).inflate(R.layout.discover_store_view, this, false)
        addView(view)

        // Every child view is required; a missing one fails with its resource name
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val rootView = view
        val distance = ViewBindings.findChildViewById(rootView, R.id.distance) as TextView?
            ?: missingView(R.id.distance)
        val distanceSeparator = ViewBindings.findChildViewById(rootView, R.id.distanceSeparator)
            ?: missingView(R.id.distanceSeparator)
        val dpTagView = ViewBindings.findChildViewById(rootView, R.id.dpTagView)
            ?: missingView(R.id.dpTagView)
        val tagBinding = DynamicPricingTagBinding.bind(dpTagView)
        val dynamicPricingImageView =
            ViewBindings.findChildViewById(rootView, R.id.dynamicPricingImageView) as AppCompatImageView?
                ?: missingView(R.id.dynamicPricingImageView)
        val favIcon = ViewBindings.findChildViewById(rootView, R.id.favIcon) as FavoriteIconView?
            ?: missingView(R.id.favIcon)
        val gradient = ViewBindings.findChildViewById(rootView, R.id.gradient) as LinearLayout?
            ?: missingView(R.id.gradient)
        val infoLayout = ViewBindings.findChildViewById(rootView, R.id.infoLayout) as ConstraintLayout?
            ?: missingView(R.id.infoLayout)
        val itemName = ViewBindings.findChildViewById(rootView, R.id.itemName) as TextView?
            ?: missingView(R.id.itemName)
        val itemRating = ViewBindings.findChildViewById(rootView, R.id.itemRating) as TextView?
            ?: missingView(R.id.itemRating)
        val ivStoreLogo = ViewBindings.findChildViewById(rootView, R.id.ivStoreLogo) as ImageView?
            ?: missingView(R.id.ivStoreLogo)
        val pickupTime = ViewBindings.findChildViewById(rootView, R.id.pickupTime) as TextView?
            ?: missingView(R.id.pickupTime)
        val price = ViewBindings.findChildViewById(rootView, R.id.price) as TextView?
            ?: missingView(R.id.price)
        val ratingIcon = ViewBindings.findChildViewById(rootView, R.id.ratingIcon) as ImageView?
            ?: missingView(R.id.ratingIcon)
        val space = ViewBindings.findChildViewById(rootView, R.id.space)
            ?: missingView(R.id.space)
        val statusNewLayout = ViewBindings.findChildViewById(rootView, R.id.statusNewLayout) as LinearLayout?
            ?: missingView(R.id.statusNewLayout)
        val stockLayout = ViewBindings.findChildViewById(rootView, R.id.stockLayout) as LinearLayout?
            ?: missingView(R.id.stockLayout)
        val storeCoverImage = ViewBindings.findChildViewById(rootView, R.id.storeCoverImage) as ImageView?
            ?: missingView(R.id.storeCoverImage)
        val storeName = ViewBindings.findChildViewById(rootView, R.id.storeName) as TextView?
            ?: missingView(R.id.storeName)
        val tvStatus = ViewBindings.findChildViewById(rootView, R.id.tvStatus) as TextView?
            ?: missingView(R.id.tvStatus)
        val tvStatusNew = ViewBindings.findChildViewById(rootView, R.id.tvStatusNew) as TextView?
            ?: missingView(R.id.tvStatusNew)

        // The inflated root is passed twice, once cast to CardView. A layout whose root is not a
        // CardView makes this cast throw.
        val binding = NotificationSettingsBinding(
            rootView as CardView, rootView, distance, distanceSeparator, tagBinding,
            dynamicPricingImageView, favIcon, gradient, infoLayout, itemName, itemRating, ivStoreLogo,
            pickupTime, price, ratingIcon, space, statusNewLayout, stockLayout, storeCoverImage,
            storeName, tvStatus, tvStatusNew
        )
        this.binding = binding

        // The container is registered before super.setupItemContainer is called, so that call runs
        // with itemContainer already set.
        setItemContainer(rootView)
        super.setupItemContainer()
    }

    /**
     * Declared after init so the binding is already assigned when this runs. It keeps the layout's
     * own rating drawable so it can be put back after a manufacturer item has swapped in the
     * delivery icon on this reused card.
     */
    private val defaultRatingIcon = binding.ratingIcon.drawable

    /**
     * Shows the dynamic pricing views from item.information.dynamicPriceInfo. The tag view also
     * needs the item to be available. statusNewLayout is only ever hidden here, never shown.
     */
    private fun setupDynamicPricingView(item: Item) {
        // The image shows whenever price info exists. The tag also needs the item to be available,
        // so an unavailable item with price info shows the image but no tag.
        binding.dynamicPricingImageView.isVisible = item.information.dynamicPriceInfo != null
        binding.dpTagView.root.isVisible =
            item.information.dynamicPriceInfo != null && item.isAvailable()
        if (binding.statusNewLayout.isVisible && item.information.dynamicPriceInfo != null) {
            binding.statusNewLayout.isVisible = false
        }
    }

    /**
     * Only delegates to the base class.
     */
    override fun getItem(): DiscoverEntry? {
        return super.getItem()
    }

    override fun setItem(item: DiscoverEntry?) {
        // The base class gets the raw entry first. The cast below then throws for a null entry or
        // any entry that is not an Item.
        super.setItem(item)

        val item = item as Item
        // INVISIBLE rather than GONE keeps the name's space in the layout, so the rows below do
        // not shift when a store has no name.
        if (item.store.storeNameAndBranch.isEmptyText()) {
            binding.storeName.visibility = View.INVISIBLE
        } else {
            binding.storeName.text = item.store.storeNameAndBranch
            binding.storeName.visibility = View.VISIBLE
        }
        if (item.information.coverPicture.currentUrl.isEmptyText()) {
            // A transparent resource is set so that a reused card does not keep the previous
            // store's cover.
            binding.storeCoverImage.setImageResource(android.R.color.transparent)
        } else {
            item.information.coverPicture.currentUrl.loadCoverImage(binding.storeCoverImage)
        }
        if (item.logoPicture.currentUrl.isEmptyText()) {
            binding.ivStoreLogo.setImageResource(android.R.color.transparent)
        } else {
            item.logoPicture.currentUrl.loadLogoImage(binding.ivStoreLogo)
        }
        // Unavailable items fade both the cover and its gradient to 40% opacity; available ones
        // are reset to full opacity.
        binding.storeCoverImage.alpha = if (item.isAvailable()) 1.0f else 0.4f
        binding.gradient.alpha = if (!item.isAvailable()) 0.4f else 1.0f
        binding.pickupTime.run {
            isVisible = true
            // Today or tomorrow pickups get neutral_80 text; any other start, including one that
            // isTodayOrTomorrow rejects, gets primary_30.
            setTextColor(
                ContextCompat.getColor(
                    context,
                    if (DateUtils2.isTodayOrTomorrow(item.pickupInterval.intervalStart)) R.color.neutral_80 else R.color.primary_30
                )
            )
            // The closed label is used when the item is INACTIVE_TODAY or either end of the
            // interval is missing. Otherwise the text is today's or tomorrow's template, or, for a
            // later start, the general formatPickupTime result.
            text =
                if (item.itemState != ItemState.INACTIVE_TODAY && item.pickupInterval.intervalStart != null && item.pickupInterval.intervalEnd != null) {
                    val pickupTime = item.pickupInterval.intervalStart!!
                    when {
                        DateUtils2.isToday(pickupTime) -> String.format(
                            context.getString(R.string.discover_pickup_time_today),
                            DateUtils2.formatPickupInterval(context, item.pickupInterval)
                        )

                        DateUtils2.isTomorrow(item.pickupInterval.intervalStart!!) -> String.format(
                            context.getString(R.string.discover_pickup_time_tomorrow),
                            DateUtils2.formatPickupInterval(context, item.pickupInterval)
                        )

                        else -> DateUtils2.formatPickupTime(
                            context,
                            item.pickupInterval,
                            item.itemState,
                            true
                        )
                    }
                } else {
                    context.getString(R.string.store_item_label_closed)
                }
        }
        binding.itemName.apply {
            text = context.getItemDisplayName(item)
            isVisible = true
        }
        binding.price.run {
            // Price is always shown here. Its colour switches to neutral_60 when the item is
            // unavailable. The charity branch hides it later.
            text = PriceFormatter.formatPrice(item.information.displayPrice, 1)
            isVisible = true
            setTextColor(
                ContextCompat.getColor(
                    context,
                    if (item.isAvailable()) R.color.primary_30 else R.color.neutral_60
                )
            )
        }
        binding.tvStatus.run {
            // The colour is set before the branch below, so it also applies to the future-date
            // text. The manufacturer branch may replace it.
            setTextColor(ContextCompat.getColor(context, item.getStatusTextColor(false)))
        }
        // A missing start or a today/tomorrow pickup shows a stock badge only when stock is low or
        // the state is not AVAILABLE. For example, 3 AVAILABLE items show the badge and 8
        // AVAILABLE items hide it. A later start always shows the collection date on a white
        // badge.
        if (item.pickupInterval.intervalStart == null || DateUtils2.isTodayOrTomorrow(item.pickupInterval.intervalStart)) {
            if (item.itemsAvailable < 5 || item.itemState != ItemState.AVAILABLE) {
                binding.tvStatus.run {
                    text = context.getStatusText(item, false)
                }
                binding.stockLayout.run {
                    background = context.getStatusBackground(item, false)
                    isVisible = true
                }
            } else {
                binding.stockLayout.isVisible = false
            }
        } else {
            binding.tvStatus.text = String.format(
                context.getString(R.string.discover_bucket_collection_in_certain_date),
                DateUtils2.formatDate(DateUtils2.parseDate(item.pickupInterval.intervalStart), false).toString()
            )
            binding.stockLayout.run {
                background =
                    ContextCompat.getDrawable(context, R.drawable.item_view_status_white)
                isVisible = true
            }
        }
        // The new badge needs itemIsNew and a state of AVAILABLE or FEW_LEFT. The charity branch
        // and setupDynamicPricingView can still hide it afterwards.
        if (item.itemIsNew && (item.itemState == ItemState.AVAILABLE || item.itemState == ItemState.FEW_LEFT)) {
            binding.statusNewLayout.isVisible = true
        } else {
            binding.statusNewLayout.isGone = true
        }

        binding.favIcon.apply {
            setFavorite(item.favorite, false, false)
            isVisible = true
            // The merged click handler's kind 17, in place: the heart runs the row's favourite listener.
            ViewClickBinder.setOnClick(this) { this@DiscoverStoreView.favoriteOnClickLister?.invoke() }
        }

        itemContainer?.run {
            // Screen readers get a single string built from the store, item name, optional price
            // tag label, status, pickup, distance and price, each followed by "... ". Without
            // price info the tag segment is empty.
            contentDescription = buildString {
                append("${item.store.storeNameAndBranch}... ")
                append("${context.getItemDisplayName(item)}... ")
                append(
                    "${
                        if (item.information.dynamicPriceInfo != null) {
                            context.getString(R.string.dynamic_pricing_tag) + "... "
                        } else {
                            ""
                        }
                    }"
                )
                append("${context.getStatusText(item, true)}... ")
                append("${DateUtils2.formatPickupTime(context, item.pickupInterval, item.itemState, false)}... ")
                append("${PriceFormatter.formatDistance(item.distance)}... ")
                append("${PriceFormatter.formatPrice(item.information.displayPrice, 1)}... ")

            }
        }
        // Kind 18, in place: the heart shows the item's new favourite state.
        item.setOnFavoriteChangedListener { binding.favIcon.setFavorite(it, true, false) }
        // The text is always written. Only an exact 0.0 distance hides the view, so a very small
        // non-zero distance still shows.
        binding.distance.text = PriceFormatter.formatDistance(item.distance) //distance
        if (item.distance != 0.0) {
            ViewClickBinder.setVisible(binding.distance, true)
        } else {
            ViewClickBinder.setVisible(binding.distance, false)
        }
        val averageOverallRating = item.information.averageOverallRating
        // The separator and space are first shown with the rating, then kept only if there is also
        // a non-zero distance. For example, a rating with distance 0.0 shows the star and value
        // but no separator.
        if (averageOverallRating != null) {
            ViewClickBinder.setVisible(binding.itemRating, true)
            ViewClickBinder.setVisible(binding.ratingIcon, true)
            // This restores the default star in case the manufacturer branch swapped the icon on
            // an earlier bind.
            binding.ratingIcon.setImageDrawable(defaultRatingIcon)
            ViewClickBinder.setVisible(binding.distanceSeparator, true)
            ViewClickBinder.setVisible(binding.space, true)
            // "#.0" always keeps one decimal and drops a leading zero: 4.0 becomes "4.0" and 0.5
            // becomes ".5".
            val df = DecimalFormat("#.0")
            binding.itemRating.text = df.format(item.information.averageOverallRating.rating)
            if (item.distance != 0.0) {
                ViewClickBinder.setVisible(binding.distanceSeparator, true)
                ViewClickBinder.setVisible(binding.space, true)
            } else {
                ViewClickBinder.setVisible(binding.distanceSeparator, false)
                ViewClickBinder.setVisible(binding.space, false)
            }
        } else {
            ViewClickBinder.setVisible(binding.itemRating, false)
            ViewClickBinder.setVisible(binding.ratingIcon, false)
            ViewClickBinder.setVisible(binding.distanceSeparator, false)
            ViewClickBinder.setVisible(binding.space, false)
        }

        // These type branches run after all the generic settings above, so whatever they set is
        // what the card finally shows.
        if (item.itemType == ItemType.CHARITY) {
            binding.price.isVisible = false
            binding.favIcon.isVisible = false
            binding.ratingIcon.isVisible = false
            binding.itemRating.isVisible = false
            binding.distanceSeparator.isVisible = false
            binding.space.isVisible = false
            binding.statusNewLayout.isVisible = false
            // A charity item keeps its stock badge from the branch above unless exactly one item
            // is available.
            if (item.itemsAvailable == 1) binding.stockLayout.isVisible = false
        } else if (item.itemType == ItemType.MANUFACTURER) {
            // Manufacturer items reuse the rating slots: the icon becomes a delivery icon and the
            // rating text becomes the free-delivery label. The pickup text becomes the estimated
            // delivery days.
            binding.ratingIcon.setImageDrawable((ResourcesCompat.getDrawable(resources,
                R.drawable.system_icon_delivery2, null)))
            binding.ratingIcon.isVisible = true
            binding.pickupTime.text = String.format(
                context.getString(R.string.mnu_delivery_in_x_days_v2),
                item.information.manufacturerInformation?.estimatedDelivery
            )
            binding.itemRating.text = context.getString(R.string.mnu_free_delivery)
            binding.itemRating.isVisible = true
            binding.distanceSeparator.isVisible = false
            binding.space.isVisible = false
            binding.distance.isVisible = false
            // Without a sold-today count the status badge is hidden. With one, the badge shows its
            // text, colour and yellow background in place of the values set above.
            if (item.information.manufacturerInformation?.itemsSoldToday != null
            ) {
                // The null check above has already passed, so this block always runs and
                // overwrites the status text, colour and background.
                item.information.manufacturerInformation.itemsSoldToday?.let { itemsSoldToday ->
                    val addext = itemsSoldToday.formatSoldCount(roundedSoldTodayTest == true)
                    binding.tvStatus.text = String.format(
                        binding.root.context.getString(
                            R.string.mnu_test_label_sold_today,
                            addext
                        )
                    )
                    binding.tvStatus.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.primary_40
                        )
                    )
                    binding.stockLayout.background = ContextCompat.getDrawable(
                        binding.root.context,
                        R.drawable.item_view_status_yellow
                    )
                    binding.stockLayout.isVisible = true
                }

            } else binding.stockLayout.isVisible = false
            // The favourite heart is hidden for manufacturer items, even though it was set up and
            // given a click handler above.
            binding.favIcon.isVisible = false
        }
        // Called last so that, when price info exists, it can hide a new badge that was shown
        // above.
        setupDynamicPricingView(item)
    }
}
