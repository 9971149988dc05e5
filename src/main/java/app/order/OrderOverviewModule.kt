/*
 * Renders one order's summary card as a RecyclerView row: the layout is inflated once, and each
 * bindOrder call fills it from an Order, covering collection times, total price, handling
 * instructions, payment and id, and charity documents, with state-specific text for each
 * OrderState. Clicks are passed to OrderClickAction, OrderStoreClickAction and
 * OrderTextClickAction objects through ViewClickBinder, each tagged with an integer code. State
 * carries over between binds: lastState detects state transitions, and pickupDocumentUrl is stored
 * by setCharityPickupDocumentUrlAndShowLink and read only inside bindOrder. The pickup document
 * link therefore appears only if the URL is set before the next bindOrder call. Most views are
 * only switched to VISIBLE in some branches, so a later bind can leave them as an earlier bind set
 * them.
 */
package app.order

import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.animation.ClickableUrlSpan
import app.animation.DateUtils2
import app.browse.list.MultipleStoreView
import app.databinding.OrderOverviewBinding
import link.LinkClickListener
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.OrderType
import com.app.tgtg.model.remote.item.response.PackagingOptions
import com.app.tgtg.model.remote.order.OrderState
import document.DocumentType
import app.util.AppUtils
import java.time.Instant
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import price.PriceFormatter
import views.ViewClickBinder
import androidx.core.content.ContextCompat

class OrderOverviewModule(context: OrderActivity) : OrderSectionView(context) {

    /**
     * Null until the first bind, so the first bindOrder never counts as a state change; after that
     * it holds the state from the previous bind.
     */
    private var lastState: OrderState? = null

    /**
     * Runs as a property initializer before the init block. The layout is inflated with
     * attachToRoot false and then added by hand, so this view is its parent.
     */
    val binding: OrderOverviewBinding = run {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.order_overview_module, this, false)
        addView(view)
        OrderOverviewBinding.bind(view)
    }

    init {
        // RecyclerView.LayoutParams are used because the module is placed directly as a
        // RecyclerView item: it fills the width and wraps its height.
        layoutParams = RecyclerView.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Called on every bindOrder, so the store-related actions always capture the order currently
     * bound; the OrderClickAction instances get only this module.
     */
    private fun setupOnClickListeners(order: Order) {
        ViewClickBinder.bindClick(binding.extraInfoLayout, OrderClickAction(this, 1))

        ViewClickBinder.bindClick(binding.btnNeedHelp, OrderClickAction(this, 2))

        ViewClickBinder.bindClick(binding.imCopyContent, OrderStoreClickAction(this, order, 0))

        ViewClickBinder.bindClick(binding.storeInfoLayout, OrderStoreClickAction(this, order, 1))

        ViewClickBinder.bindClick(binding.tvStoreName, OrderStoreClickAction(this, order, 2))
    }

    /**
     * Each call stores the order, fills shared fields, applies per-state overrides in two when
     * blocks, and then adds charity extras; later steps can overwrite what earlier steps set on
     * the same view.
     */
    override fun bindOrder(order: Order) {
        this.order = order
        // Example: the first bind with ACTIVE gives false (lastState is null), a second bind with
        // REFUNDED_OR_CANCELLED gives true, and re-binding the same state gives false.
        val stateChanged = (lastState != null && lastState != order.state)
        lastState = order.state

        // Both labels and dates are built up front and used later by the state-specific
        // collect-date text; the dates are built from intervalStart even when pickupInterval is
        // null.
        val today = context.getString(R.string.generic_collection_time_label_today)
        val tomorrow = context.getString(R.string.generic_collection_time_label_tomorrow)
        val pickupDate =
            DateUtils2.formatPickupDate(context, order.pickupInterval?.intervalStart)
        val collectDate =
            DateUtils2.formatDateTime(context, order.pickupInterval?.intervalStart)

        // Determine if user needs time-zone context
        var deviceStoreTimeZone = true
        // Despite its name, this ends up holding the store zone's offset, not the device's.
        var deviceOffset: ZoneOffset? = null
        var deviceOffsetText: String? = null
        val userCurrentTime = Instant.now()
        // With no store time zone, deviceStoreTimeZone stays true and only the plain start–end
        // format is used; ZoneId.of throws for an id it cannot parse.
        val storeTzId = order.storeTimeZone
        if (storeTzId != null) {
            deviceOffset = ZoneId.of(storeTzId).rules.getOffset(userCurrentTime)
            val userOffset = ZoneId.systemDefault()
                .rules.getOffset(userCurrentTime)
            // Offsets are compared at the current instant, not at pickup time. Example: a store at
            // +02:00 and a device at +00:00 differ, which selects the time-zone format with the
            // label "GMT+02:00". A zero store offset renders as "GMT+00:00".
            deviceStoreTimeZone = userOffset.equals(deviceOffset)
            deviceOffsetText = "GMT" + DateTimeFormatter.ofPattern("xxx")
                .format(ZoneId.of(storeTzId).rules.getOffset(Instant.now()))
        }

        setupOnClickListeners(order)

        val binding = binding
        /*
            If REFUNDED_OR_CANCELLED we are going to hide everything UI
            related to the collect information
         */
        if (order.state != OrderState.REFUNDED_OR_CANCELLED) {
            // With no pickup interval, collectionInfoLayout's visibility and tvCollectTime's text
            // are left as they were before.
            val colTimes = order.pickupInterval
            if (colTimes != null) {
                binding.collectionInfoLayout.visibility = View.VISIBLE

                val timeFormat: CharSequence
                // Both conditions must hold: a store zone was given and its offset differs from
                // the device's at this instant.
                if (deviceOffset != null && !deviceStoreTimeZone) {
                    // device and store time zones differ; show times with GMT offset and time-zone spec
                    val withTzFmt =
                        context.getString(R.string.order_status_collect_time_with_timezone)
                    // Argument order must match the format string: device clock start and end, the
                    // same instants in the store zone, then the GMT label.
                    val times: Array<Any?> = arrayOf(
                        DateUtils2.formatClockTime(context, colTimes.intervalStart),
                        DateUtils2.formatClockTime(context, colTimes.intervalEnd),
                        DateUtils2.formatInTimeZone(
                            order.pickupInterval?.intervalStart, order.storeTimeZone
                        ),
                        DateUtils2.formatInTimeZone(
                            order.pickupInterval?.intervalEnd, order.storeTimeZone
                        ),
                        deviceOffsetText ?: "-"
                    )
                    timeFormat = withTzFmt.format(*times)
                } else {
                    // show times delivered by server
                    val simpleFmt = context.getString(R.string.order_status_collect_time)
                    val times: Array<Any?> = arrayOf(
                        DateUtils2.formatClockTime(context, colTimes.intervalStart),
                        DateUtils2.formatClockTime(context, colTimes.intervalEnd)
                    )
                    timeFormat = simpleFmt.format(*times)
                }
                binding.tvCollectTime.text = timeFormat
            }

            // Cleared first so repeated binds don't stack total rows; charity orders end up with
            // an empty container.
            binding.priceContainer.removeAllViews()
            if (order.orderType != OrderType.CHARITY) {
                binding.priceContainer.addView(
                    MultipleStoreView(
                        context,
                        resources.getString(R.string.checkout_view_label_total_amount),
                        PriceFormatter.formatPrice(order.totalPrice, 1)
                    )
                )
            }
        }

        // The quantity is formatted into the localized label through String.format.
        binding.tvQuantityLabel.text =
            context.getString(R.string.order_status_quantity).format(order.quantity)

        binding.tvStoreName.text = order.storeName
        binding.storeAddress.text = order.pickupLocation?.address?.streetAddress
        // When this is null the layout keeps whatever visibility it had, which is set elsewhere
        // (it is hidden for UNCOLLECTED_CLOSED).
        val extraInformation = order.itemCollectionInfo
        if (null != extraInformation) {
            binding.extraInfoLayout.visibility = View.VISIBLE
            binding.tvExtraInfo.text = extraInformation
        }

        // Slot 0 holds the buffet text and slot 1 the food handling text. A buffet order with no
        // instruction of its own falls back to the generic buffet string, and a blank food
        // instruction counts as absent.
        val extraFoodInformations: Array<String?> = arrayOfNulls(2)
        if (order.isBuffet) {
            extraFoodInformations[0] =
                order.buffetHandlingInstruction
                    ?: resources.getString(R.string.item_view_buffet_instructions)
        } else extraFoodInformations[0] = null

        if (order.foodHandlingInstruction.isNullOrBlank().not()) {
            extraFoodInformations[1] = order.foodHandlingInstruction
        } else {
            extraFoodInformations[1] = null
        }

        val buffetInformation = extraFoodInformations[0]
        val foodInformation = extraFoodInformations[1]
        // When both texts exist they are passed to String.format with a blank-line separator; otherwise
        // whichever one exists is used, and null hides the section.
        val foodSafetyText: String? = when {
            // Example: buffet "A" and food "B" give "A \n\n B".
            foodInformation != null && buffetInformation != null -> "%s%s%s".format(
                buffetInformation,
                " \n\n ",
                foodInformation
            )
            else -> foodInformation ?: buffetInformation
        }

        // The run branch fires only when foodSafetyText is null, because the let block returns
        // Unit otherwise.
        foodSafetyText?.let {
            with(binding.tvFoodSafety) {
                text = it
                binding.foodSafetyLayout.visibility = View.VISIBLE
                with(binding.foodSafetyLayout) {
                    // The click action receives the same combined text that is shown in the view.
                    ViewClickBinder.bindClick(this, OrderTextClickAction(this@OrderOverviewModule, 0, it))
                }

                // The listener gets both the text view and the button; it is registered on the
                // text view's ViewTreeObserver, so it is called on global layout passes after the
                // text is set.
                viewTreeObserver.addOnGlobalLayoutListener(
                    EllipsisToggleListener(this, binding.foodSafetyBtn)
                )
            }
        } ?: run {
            binding.foodSafetyLayout.visibility = View.GONE
        }

        // Payment and order id appear only after the order has left ACTIVE; a missing payment name
        // leaves paymentLayout as it was.
        if (order.state != OrderState.ACTIVE) {
            order.paymentMethodDisplayName?.let {
                binding.paymentLayout.visibility = View.VISIBLE
                binding.tvPaymentUsed.text = it
            }

            binding.idLayout.visibility = View.VISIBLE
            binding.idNumber.text = order.orderId
        }

        // This runs only when the order moved into this state between binds. Removing the layout
        // transition first makes the hiding below apply without animation. An order that arrives
        // already cancelled skips this block.
        when (order.state) {
            OrderState.REFUNDED_OR_CANCELLED -> {
                if (stateChanged) {
                    binding.parentLayout.layoutTransition = null

                    // prevent cancellation when order is refunded or cancelled
                    binding.cancelLayout.visibility = View.GONE

                    // hide collection information
                    binding.collectionInfoLayout.visibility = View.GONE

                    // hide cancel action
                    binding.tvCancelAction.visibility = View.GONE
                }
            }
                else -> {}
        }
        // Set on every bind from the order's flag, so it can switch both ways.
        binding.btnNeedHelp.visibility = if (order.isSupportAvailable) View.VISIBLE else View.GONE

        val timeView = binding.tvCollectTime
        val collectDateView = binding.tvCollectDate
        val packagingLayout = binding.packagingLayout
        val uncollectedMessageLayout = binding.uncollectedMessageLayout

        // Handle different order states for collection information display
        when (order.state) {
            OrderState.ACTIVE -> {
                // ACTIVE orders must have a pickup interval, because the non-null assertion throws
                // otherwise. Example: a pickup today formats (todayLabel, pickupDate); one beyond
                // tomorrow passes an empty prefix.
                if (DateUtils2.isToday(order.pickupInterval?.intervalStart!!)) {
                    collectDateView.text =
                        context.getString(R.string.order_status_collect_date_pre)
                            .format(today, pickupDate)
                } else if (DateUtils2.isTomorrow(order.pickupInterval?.intervalStart!!)) {
                    collectDateView.text = context
                        .getString(R.string.order_status_collect_date_pre)
                        .format(tomorrow, pickupDate)
                } else {
                    collectDateView.text = context
                        .getString(R.string.order_status_collect_date_pre)
                        .format("", pickupDate)
                }
                uncollectedMessageLayout.visibility = View.GONE
                // Clearing the background also affects later binds, since no other state sets it
                // again.
                binding.priceLayout.background = null
                showPackagingOptions(order.packagingOption)
            }
            // The post-collection wording uses the full date-time built from intervalStart.
            OrderState.SAF_COLLECTABLE -> {
                collectDateView.text = context.getString(R.string.order_status_collect_date_post)
                    .format(collectDate)

                binding.cancelLayout.visibility = View.GONE
                uncollectedMessageLayout.visibility = View.GONE
            }
            // For these states the purchase time replaces the pickup date, and the separate time
            // line is hidden.
            OrderState.UNCLEAR_STATE, OrderState.ACTIVATION_ERROR_OR_ADDITIONAL_VERIFICATION_NEEDED,
            OrderState.SOLD, OrderState.AWAITING_3DS -> {
                collectDateView.text = context.getString(R.string.order_purchased)
                    .format(DateUtils2.formatDateTime(context, order.timeOfPurchase))
                timeView.visibility = View.GONE
                binding.cancelLayout.visibility = View.GONE
            }
            OrderState.NOT_COLLECTED -> {
                binding.cancelLayout.visibility = View.GONE
                collectDateView
                    .text = context
                    .getString(R.string.order_status_collect_date_unredeemed_pre).format(
                        collectDate
                    )
                binding.collectionInfoLayout.visibility = View.VISIBLE
                uncollectedMessageLayout.visibility = View.GONE
            }
            // The uncollected message appears only on a transition into this state; packaging and
            // extra info are hidden whatever they showed before.
            OrderState.UNCOLLECTED_CLOSED -> {
                binding.cancelLayout.visibility = View.GONE
                binding.collectionInfoLayout.visibility = View.VISIBLE
                collectDateView
                    .text = context
                    .getString(R.string.order_status_collect_date_unredeemed_pre)
                    .format(collectDate)
                binding.extraInfoLayout.visibility = View.GONE
                if (stateChanged) uncollectedMessageLayout.visibility = View.VISIBLE
                packagingLayout.visibility = View.GONE
            }
            else -> {}
        }

        // Receives the same tvStoreName view whose text was set from storeName earlier in this
        // method.
        AppUtils.bindStoreAndItem(
            context,
            binding.tvStoreName,
            order.storeNameAndBranch, binding.tvItemName, order.itemName, order.quantity
        )

        val action = binding.tvCancelAction

        // Bound on every bind whatever the cancel view's visibility is.
        ViewClickBinder.bindClick(action, OrderClickAction(this, 0))

        // show charity documents, if exists
        if (order.orderType == OrderType.CHARITY) {
            // The link color and LinkMovementMethod are needed so the spans set below are colored
            // and respond to taps.
            val colorStateList =
                ContextCompat.getColorStateList(context, R.color.neutral_70)
            binding.charityDocumentTxt.setLinkTextColor(colorStateList)
            binding.charityDocumentTxt.movementMethod = LinkMovementMethod.getInstance()

            // For charity orders, this packaging text is later replaced by the charity item
            // description or the layout is hidden.
            showPackagingOptions(order.packagingOption)
            when (order.state) {
                OrderState.SAF_COLLECTABLE -> {
                    // if redeemed, show redeemedAt and nameOfRedeemer in the collection date
                    this.order?.apply {
                        additionalOrderInformation?.apply {
                            if (redeemedAt != null && nameOfRedeemer != null) {
                                val timeView = DateUtils2.formatDateTime(context, redeemedAt)
                                binding.tvCollectTime.visibility = View.GONE
                                collectDateView.text = context
                                    .getString(R.string.charity_order_view_collected_info)
                                    .format(
                                        DateUtils2.formatDateOnly(redeemedAt),
                                        timeView,
                                        nameOfRedeemer
                                    )
                            }
                        }
                    }
                    binding.charityDocumentsLayout.visibility = View.VISIBLE
                    val pickupDocumentHasBeenGenerated =
                        order.additionalOrderInformation?.pickupDocumentHasBeenGenerated
                    // Only an explicit true takes the link path; false or a missing flag shows the
                    // wait text.
                    if (pickupDocumentHasBeenGenerated == true) {
                        var pickupDocumentText: CharSequence? = context.getString(
                            R.string.charity_order_view_pickup_document_wait
                        )
                        // With no stored URL the wait text stays. If the order has no id,
                        // linkifyText is skipped and the elvis restores the wait text.
                        pickupDocumentUrl?.let { url ->
                            pickupDocumentText = context.getString(
                                R.string.charity_order_view_pickup_document_txt
                            ).format(ViewClickBinder.escapeUrl(url), "</a>")
                                .let { text ->
                                    this.order?.orderId?.let { orderStrId ->
                                        linkifyText(text, url, DocumentType.PICKUP_DOCUMENT, orderStrId)
                                    }
                                }
                                ?: context.getString(R.string.charity_order_view_pickup_document_wait)
                        }
                        binding.charityDocumentTxt.text = pickupDocumentText
                    } else {
                        binding.charityDocumentTxt.text = context.getString(
                            R.string.charity_order_view_pickup_document_wait
                        )
                    }
                }
                else -> {
                    // When there is no manifest URL, the text is set to null and the documents
                    // layout keeps its previous visibility.
                    val manifestUrl = this.order?.additionalOrderInformation?.manifestUrl
                    val manifestLink = manifestUrl
                        ?.let { url ->
                            binding.charityDocumentsLayout.visibility = View.VISIBLE

                            val formattedText = context.getString(R.string.charity_order_view_manifest_txt)
                                .format(ViewClickBinder.escapeUrl(url), "</a>")

                            // this.order was assigned at the start of bindOrder, so the assertion
                            // holds here.
                            linkifyText(
                                formattedText,
                                url,
                                DocumentType.MANIFEST,
                                orderStrId = this.order!!.orderId
                            )
                        }
                    binding.charityDocumentTxt.text = manifestLink
                }
            }
            val charityItemDescription = this.order?.additionalOrderInformation?.charityItemDescription
            // The early return ends bindOrder; this is its last step.
            if (charityItemDescription == null) {
                packagingLayout.visibility = View.GONE
                return
            }

            packagingLayout.visibility = View.VISIBLE
            binding.tvPackaging.text = charityItemDescription
        }
    }

    /**
     * The input is parsed as HTML, and each URLSpan found is replaced by a ClickableUrlSpan over
     * the same range. Every replacement uses the passed url, not the href stored in the span.
     */
    private fun linkifyText(
        input: String,
        url: String,
        documentType: DocumentType,
        orderStrId: String?
    ): SpannableString {
        val fromHtml = AppUtils.fromHtml(input)
        val spannable = SpannableString(fromHtml)
        // Collected before the loop, so removing and adding spans inside it does not affect which
        // spans are visited.
        val originSpans = spannable.getSpans(0, spannable.length, URLSpan::class.java)
        originSpans.forEach { span ->
            val listener = LinkClickListener(
                this@OrderOverviewModule,
                url,
                documentType,
                orderStrId,
                4
            )
            val clickableSpan = ClickableUrlSpan(
                context,
                listener,
                url
            )
            // The bounds are read before removeSpan, because after removal getSpanStart and
            // getSpanEnd return -1.
            val spanStart = spannable.getSpanStart(span)
            val spanEnd = spannable.getSpanEnd(span)
            spannable.removeSpan(span)
            spannable.setSpan(clickableSpan, spanStart, spanEnd, 0)
        }
        return spannable
    }

    /**
     * bindOrder hides cancelLayout in several states, so calling this afterwards can show it
     * again; the call order decides the final state.
     */
    fun setCancelHelpVisible(isCancelInfoVisible: Boolean) {
        val binding = this.binding

        binding.cancelLayout.visibility =
            if (isCancelInfoVisible) View.VISIBLE else View.GONE

        // show the cancellation help text only when the layout is visible
        if (isCancelInfoVisible) {
            // getText keeps any styling in the resource, unlike getString.
            binding.tvCancelInfo.text = context.getText(R.string.order_cancel_order_help_text)
        }
    }

    /**
     * UNKNOWN hides the layout. Any other value not listed keeps the previous tvPackaging text but
     * makes the layout visible.
     */
    private fun showPackagingOptions(packagingOption: PackagingOptions) {
        val isPackagingAvailable = packagingOption != PackagingOptions.UNKNOWN
        when (packagingOption) {
            PackagingOptions.NO_ADDITIONAL_PACKAGING_OPTIONS_AVAILABLE ->
                binding.tvPackaging.text = context.getString(
                    R.string.item_view_directions_packaging_cant_bring_anything)
            PackagingOptions.YOU_CAN_BRING_OWN_BAG ->
                binding.tvPackaging.text =
                    context.getString(R.string.item_view_directions_packaging_bag_allowed)
            PackagingOptions.ONLY_OWN_BAGS_ALLOWED ->
                binding.tvPackaging.text = context.getString(
                    R.string.item_view_directions_packaging_must_bring_bag)
            PackagingOptions.ONLY_OWN_PACKAGING_ALLOWED ->
                binding.tvPackaging.text = context.getString(
                    R.string.item_view_directions_packaging_must_bring_packaging)
            // getText is used for the two charge descriptions so their resource styling is kept.
            PackagingOptions.ADDITIONAL_CHARGE_FOR_PACKAGING ->
                binding.tvPackaging.text = context.getText(
                    R.string.item_view_packaging_additional_charge_description)
            PackagingOptions.ADDITIONAL_MANDATED_CHARGE_FOR_PACKAGING ->
                binding.tvPackaging.text = context.getText(
                    R.string.item_view_packaging_additional_mandated_charge_description)
            else -> {}
        }
        binding.packagingLayout.visibility =
            if (isPackagingAvailable) View.VISIBLE else View.GONE
    }

    /**
     * Read only by bindOrder for charity orders in SAF_COLLECTABLE when a pickup document has been
     * generated.
     */
    private var pickupDocumentUrl: String? = null

    /**
     * It only stores the URL and does not rebind, so the link is built on the next bindOrder call.
     */
    fun setCharityPickupDocumentUrlAndShowLink(documentUrl: String) {
        this.pickupDocumentUrl = documentUrl
    }
}
