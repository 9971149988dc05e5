/*
 * Runs a bottom-sheet checkout over three pages kept in pageViews: the alerts page llAllergens
 * (index 0), the quantity-and-price page llCheckout (1) and the payment options list (2).
 * animateToPage moves between them with a fade. onViewCreated reads the item and return URL from
 * the arguments, builds the alert rows and the terms text, picks the starting page from argument
 * flags, wires the buttons and registers the view-model observers. Payment data lives in the
 * activity-scoped EmbeddedCheckoutViewModel. Once it is loaded, bindCheckoutContent fills prices,
 * quantity or donation controls and the buy button, and a chosen method ends in
 * startEmbeddedPayment, which swaps this sheet for EmbeddedPaymentFragment.
 */
package app.checkout.ui

import android.app.Activity
import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast

import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope

import adapters.PaymentMethodAdapter

import analytics.AnalyticsEvent
import analytics.AnalyticsKey

import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import com.adyen.checkout.components.model.payments.Amount
import com.adyen.checkout.googlepay.GooglePayComponent
import com.app.tgtg.R
import com.app.tgtg.activities.checkout.viewmodels.EmbeddedCheckoutViewModel
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.PackagingOptions
import com.app.tgtg.model.remote.payment.LineType
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.PaymentType
import com.app.tgtg.model.remote.payment.PriceSpecification
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import dagger.hilt.android.internal.managers.FragmentComponentManager

import app.databinding.CheckoutBinding

import extensions.properClick
import extensions.setVisibleIf
import extensions.toLink

import formatting.toFormattedString

import helpers.getItemDisplayName
import helpers.isEmptyText
import helpers.toPx

import kotlin.Pair

import kotlinx.coroutines.launch

import links.setTextWithLink

import lists.LocationsResponse

import org.json.JSONObject

import payments.GooglePayConfigurator

import utils.SimpleAnimatorListener
import utils.formatDayLabel
import utils.getDatePickupString
import utils.getPickupTimeLabel
import utils.isPickupTomorrow
import utils.toDate

import app.checkout.overview.BackPressListener
import app.checkout.overview.ConfirmPopupBuilder
import app.checkout.overview.DismissListener
import widgets.InterestDialogFragment
import app.checkout.overview.LoadingDialogHandle
import app.checkout.overview.LoadingPopup
import app.checkout.overview.PaymentErrorDialog
import app.checkout.overview.ReservationAlertView

class CheckoutFragment : BaseBottomSheetFragment(0), BackPressListener, DismissListener {
    /**
     * Shared with the host activity and every other fragment that uses activityViewModels, so
     * quantity, selection and loaded payment methods survive this fragment being dismissed and
     * shown again.
     */
    val viewModel: EmbeddedCheckoutViewModel by activityViewModels()
    /**
     * Set in onCreateView and cleared in onDestroyView. Code that uses binding!! must only run
     * while the view exists, or it throws a NullPointerException.
     */
    var binding: CheckoutBinding? = null
    var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    var item: Item? = null
    var adapter: PaymentMethodAdapter? = null
    /**
     * Filled in onViewCreated in page order: llAllergens, llCheckout, llPaymentOptions. Each page
     * number in this class is an index into this list.
     */
    val pageViews: MutableList<View> = ArrayList(4)
    /**
     * Index into pageViews of the page on screen. animateToPage reads it as the page to fade out,
     * and onViewCreated sets it to 0 or 1 depending on the arguments.
     */
    var currentPage: Int = DEFAULT_STATE
    /**
     * Created once per fragment instance and registered for the checkout event in initViewModel,
     * unlike the other observers, which are built on each call.
     */
    val observer = CheckoutObserver(this, 6)
    /**
     * Written only by resetPayment, which stores its resetAll flag here.
     */
    var paymentDismissed = false
    /**
     * Wall-clock time of the last payment selection action. startEmbeddedPayment passes it on as
     * orderCreatedAt.
     */
    var lastActionTime = 0L
    var loadingDialog: LoadingDialogHandle? = null
    /**
     * Created lazily by ensureLoadingOverlay and hidden from many places. Each hide uses a safe
     * call, so hiding before it exists does nothing.
     */
    var loadingOverlay: LoadingPopup? = null
    var dialogFragment: InterestDialogFragment? = null

    override fun onBackClicked() {
        // Closes the interest dialog with state loss allowed, so the back action does not fail
        // after onSaveInstanceState, then records that the user left without a voucher.
        dialogFragment?.dismissAllowingStateLoss()
        viewModel.trackEvent(AnalyticsEvent.ACTION_APE_INTEREST, mutableMapOf(Pair(AnalyticsKey.SELECTED, "Back_NoVoucher")))
    }

    override fun onDismissed() {
        // No action needed
    }

    fun ensureLoadingOverlay() {
        // Without an attached context, requireContext below would throw.
        if (context == null) return

        // Resolves the hosting Activity from the fragment context, which can be a wrapper around
        // it. The cast assumes an Activity is always found.
        val activity = FragmentComponentManager.findActivity(requireContext()) as Activity
        // Showing a popup on a finishing or destroyed activity would fail, so the overlay is
        // skipped then.
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        if (loadingOverlay == null) {
            loadingOverlay = LoadingPopup(context)
        }
        // The overlay is shown only when the fragment still has a view. If it does not, the popup
        // is created and kept but not shown.
        view?.let { loadingOverlay?.show(it) }
    }

    fun setPriceLoaderVisible(setVisible: Boolean) {
        // Despite the method name, this toggles the llPaymentMethods container, not the
        // priceLoader view.
        binding?.llPaymentMethods?.visibility = if (setVisible) View.VISIBLE else View.GONE
    }

    fun setPaymentOtherVisible(setVisible: Boolean) {
        binding?.btnPaymentOther?.visibility = if (setVisible) View.VISIBLE else View.GONE
    }

    fun setPaymentOtherEnabled(setEnabled: Boolean) {
        // Uses binding!!, so it throws if called after onDestroyView. The setters above skip
        // silently in that case.
        binding!!.btnPaymentOther.apply {
            isClickable = setEnabled
            isEnabled = setEnabled
        }
    }

    fun setBuyEnabled(setEnabled: Boolean) {
        binding?.btnBuy?.apply {
            isClickable = setEnabled
            isEnabled = setEnabled
        }
    }

    fun trackPaymentOptionsShown() {
        // Moves to the payment options page first, then reports which payment types the list
        // offers.
        animateToPage(2)

        // Wrappers whose payment type is missing map to null and are filtered out below, so the
        // tracked list holds only names.
        val analyticsPaymentTypesList = viewModel.getPaymentMethodWrappers().map { wrapper -> wrapper.paymentMethods?.paymentType?.name }

        viewModel.trackEvent(AnalyticsEvent.SCREEN_PAYMENT_OPTIONS_LIST_PRESENTED, mutableMapOf(
            Pair(AnalyticsKey.PAYMENT_TYPES, analyticsPaymentTypesList.filterNotNull()),
            Pair(AnalyticsKey.ITEM_TYPE, viewModel.getItem()?.itemTypeForTrackingValue())
        ))
    }

    fun trackSavedPaymentMethodSelected(isSaved: Boolean) {
        val properties = mutableMapOf<AnalyticsKey, Any?>(
            Pair(AnalyticsKey.IS_SAVED_PAYMENT_METHOD, isSaved)
        ).apply {
            this[AnalyticsKey.PAYMENT_METHOD] = viewModel.selectedPaymentMethod?.paymentType?.name
            this[AnalyticsKey.PAYMENT_PROVIDER] = viewModel.selectedPaymentMethod?.paymentProvider
            // True whenever any method is selected, whether or not it was saved.
            this[AnalyticsKey.IS_DEFAULT_PAYMENT_METHOD] = viewModel.selectedPaymentMethod != null
            this[AnalyticsKey.ITEM_TYPE] = viewModel.getItem()?.itemTypeForTrackingValue()
        }
        viewModel.trackEvent(AnalyticsEvent.ACTION_CHECKOUT_RESERVE, properties)
    }

    /**
     * isSelected picks the path. true starts a payment straight away with the current selection,
     * or else the first loaded method. false hides the overlay and shows the payment options page.
     */
    fun handlePaymentSelection(isSelected: Boolean, isTracked: Boolean) {
        if (isTracked) {
            viewModel.trackEvent(
                AnalyticsEvent.ACTION_SELECT_OTHER_PAYMENT_METHOD,
                mutableMapOf(Pair(AnalyticsKey.ITEM_TYPE, viewModel.getItem()?.itemTypeForTrackingValue()))
            )
        }
        if (isSelected) {
            // Falls back to the first method in the loaded list. If that list is null, payment
            // stays null and nothing starts.
            val payment = viewModel.selectedPaymentMethod ?: viewModel.getPaymentMethods()?.get(0)
            // Recorded before the payment starts, because startEmbeddedPayment reads it as the
            // order creation time.
            lastActionTime = System.currentTimeMillis()
            payment?.let { nonNullPayment ->
                viewModel.setSelectedPayment(nonNullPayment)
                startEmbeddedPayment(nonNullPayment)
            }
        } else {
            loadingOverlay?.hide()
            lastActionTime = System.currentTimeMillis()
            trackPaymentOptionsShown()
        }
    }

    fun showOrderCanceledDialog() {
        // Needs the fragment attached, because requireActivity and requireView throw otherwise.
        if (isAdded) {
            val alert = ConfirmPopupBuilder(requireActivity()).apply {
                setTitleRes(R.string.order_has_been_canceled_popup_title)
                setMessageRes(R.string.order_has_been_canceled_popup_description)
                setPositiveTextRes(R.string.order_has_been_canceled_popup_btn)
                showAnimation = true
                setAnchorView(requireView())
            }
            alert.show()
        }
    }

    /**
     * Clamps the requested quantity to the range 1 through itemsAvailable, refreshes the price
     * breakdown and sets the plus and minus icons. Example: with 3 available, a request of 5
     * becomes 3 and disables plus, and a request of 0 becomes 1 and disables minus.
     */
    fun updateQuantity(quantity: Int) {
        // The upper bound is applied first and the lower bound last, so the result is never below
        // 1. With no item the cap is DEFAULT_STATE (0), and the result is still 1.
        val proposedQuantity = quantity.coerceAtMost(viewModel.getItem()?.itemsAvailable ?: DEFAULT_STATE).coerceAtLeast(1)
        // Prices are fetched for the clamped value before viewModel.quantity is updated, so this
        // call gets the quantity it needs directly.
        showPriceBreakdown(viewModel.getPriceSpecification(proposedQuantity))

        viewModel.quantity = proposedQuantity
        var canIncrement = true
        // Increment stops at the available count. With no item the bound is 0, so plus is
        // disabled.
        if (proposedQuantity >= (viewModel.getItem()?.itemsAvailable ?: DEFAULT_STATE)) {
            canIncrement = false
        }
        binding?.ivIncreaseQuantity?.apply {
            isClickable = canIncrement
            if (canIncrement) {
                setImageResource(R.drawable.system_icon_increase_enabled)
            } else {
                setImageResource(R.drawable.system_icon_increase_disabled)
            }
        }
        // Reaching the user purchase limit only swaps in the disabled icon. isClickable stays as
        // set above.
        if (proposedQuantity == (viewModel.getItem()?.userPurchaseLimit ?: DEFAULT_STATE)) {
            binding?.ivIncreaseQuantity?.setImageResource(R.drawable.system_icon_increase_disabled)
        }
        var canDecrement = true

        if (proposedQuantity <= 1) {
            canDecrement = false
        }

        binding?.ivDecreaseQuantity?.apply {
            isClickable = canDecrement
            if (canDecrement) {
                setImageResource(R.drawable.system_icon_decrease_enabled)
            } else {
                setImageResource(R.drawable.system_icon_decrease_disabled)
            }
        }
        // The max-quantity hint is hidden on every update.
        binding?.tvMaxQuantity?.visibility = View.INVISIBLE
    }

    /**
     * For donations the quantity comes from the three toggles: one or two if checked, otherwise
     * three. For other items the number is parsed from tvSelectedQuantity, which
     * showPriceBreakdown writes.
     */
    fun getSelectedQuantity(): Int {
        return if (viewModel.isDonation) {
            when {
                binding!!.donationOne.isChecked -> 1
                binding!!.donationTwo.isChecked -> 2
                else -> 3
            }
        } else {
            binding!!.tvSelectedQuantity.text.toString().toInt()
        }
    }

    /**
     * Checks exactly one toggle when option is 1, 2 or 3, then treats the option as the quantity.
     * updateQuantity still clamps it to the available count.
     */
    fun selectDonationOption(option: Int) {
        binding!!.donationOne.isChecked = option == 1
        binding!!.donationTwo.isChecked = option == 2
        binding!!.donationThree.isChecked = option == 3

        updateQuantity(option)
    }

    fun showPriceBreakdown(priceSpecification: PriceSpecification?) {
        // Without a price or an item the loader stays visible and the breakdown is left as it was.
        if (priceSpecification == null || item == null) {
            return
        }
        binding!!.priceLoader.visibility = View.GONE
        binding!!.quantityAndPrice.visibility = View.VISIBLE
        val priceLines: MutableList<PriceLine> = ArrayList()
        // Lines keep the order of the specification. Only subtotal, sales tax and bag fee rows are
        // shown, and every other line type is skipped.
        priceSpecification.specificationLines?.forEach { specificationLine ->
            when (specificationLine.lineType) {
                LineType.SUBTOTAL -> {
                    priceLines.add(
                        PriceLine(
                            resources.getString(R.string.checkout_view_label_subtotal_amount),
                            specificationLine.amount.toFormattedString(1),
                            false
                        )
                    )
                }

                LineType.SALES_TAXES -> {
                    priceLines.add(PriceLine(getString(R.string.checkout_sales_tax), specificationLine.amount.toFormattedString(1), false))
                }

                LineType.BAG_FEE -> {
                    priceLines.add(PriceLine(getString(R.string.checkout_view_label_bag_fee_amount), specificationLine.amount.toFormattedString(1), false))
                }

                else -> {}
            }
        }

        // The total row is always added last. It is the only row built with true as the third
        // argument.
        priceLines.add(
            PriceLine(
                resources.getString(R.string.checkout_view_label_total_amount),
                priceSpecification.total.toFormattedString(1),
                true
            )
        )
        // The rows are shown by setting a new LocationsResponse as the priceParts adapter, which
        // replaces any earlier rows.
        binding!!.priceParts.adapter = LocationsResponse(this, requireContext(), priceLines)

        // Donations track quantity through the toggles, so the numeric label is written only for
        // other items.
        if (!viewModel.isDonation) {
            binding!!.tvSelectedQuantity.text = priceSpecification.quantity.toString()
        }
    }

    /**
     * Fills the checkout page once payment methods are loaded. Each step below depends on that
     * list, so the method returns early while it is null or empty and the buy button stays
     * disabled.
     */
    fun bindCheckoutContent() {
        // Shows the single-unit price before the methods check, so a price can appear even when
        // the method returns early.
        showPriceBreakdown(viewModel.getPriceSpecification(1))

        val paymentMethods: MutableList<PaymentMethods> = viewModel.getPaymentMethods() ?: return

        if (paymentMethods.isEmpty()) return

        loadingOverlay?.hide()

        // The payment methods container is shown only when there is more than one method to choose
        // from.
        setPriceLoaderVisible(paymentMethods.size > 1)

        // A missing or zero itemsAvailable counts as sold out. The error dialog is shown and the
        // checkout page is displayed, and the stored quantity is not applied.
        if ((viewModel.getItem()?.itemsAvailable ?: 0) == 0) {
            val args = Bundle().apply {
                putInt("title", R.string.reservation_error_title_sold_out)
                putInt("message", R.string.reservation_error_description_sold_out)
            }
            PaymentErrorDialog().apply {
                arguments = args
                show(this@CheckoutFragment.childFragmentManager, "error_view")
            }
            animateToPage(1)
        } else {
            updateQuantity(viewModel.quantity)
        }

        // Donation toggles get the same label for text, textOn and textOff, so it does not change
        // when checked. Quantity restarts at 1, matching the first toggle.
        if (viewModel.isDonation) {
            val donationOneText = viewModel.getDonationLabel(1)
            val donationTwoText = viewModel.getDonationLabel(2)
            val donationThreeText = viewModel.getDonationLabel(3)
            binding?.donationOne?.apply {
                text = donationOneText
                textOn = donationOneText
                textOff = donationOneText
                visibility = View.VISIBLE
            }
            binding?.donationTwo?.apply {
                text = donationTwoText
                textOn = donationTwoText
                textOff = donationTwoText
                visibility = View.VISIBLE
            }
            binding?.donationThree?.apply {
                text = donationThreeText
                textOn = donationThreeText
                textOff = donationThreeText
                visibility = View.VISIBLE
            }
            updateQuantity(1)
        } else if (viewModel.isCharity()) {
            binding?.tvSelectQuantity?.visibility = View.GONE
            binding?.line3?.visibility = View.GONE
            binding?.priceParts?.visibility = View.GONE
            updateQuantity(1)
        } else {
            // Only regular purchases get the plus and minus controls wired.
            binding?.oldLayout?.visibility = View.VISIBLE
            binding?.ivDecreaseQuantity?.setOnClickListener(CheckoutClickListener(this, 4))
            binding?.ivIncreaseQuantity?.setOnClickListener(CheckoutClickListener(this, 5))
        }

        setBuyEnabled(true)

        val buyWithCard = if (viewModel.isDonation) {
            getString(
                R.string.checkout_view_donate_button_with_card_nr
            )
        } else {
            getString(R.string.checkout_view_buy_button_pay_with_card_nr)
        }

        var buyText = if (viewModel.isDonation) {
            getString(R.string.checkout_view_donate_button)
        } else {
            getString(R.string.checkout_view_buy_button)
        }

        when {
            viewModel.isCharity() -> {
                setPaymentOtherVisible(false)
                setPriceLoaderVisible(false)

                // Keeps only methods whose provider is exactly CHARITY and whose type is not
                // FAKE_DOOR. The first match becomes the selection; with none, the selection is
                // left unchanged.
                val charityMethods = viewModel.getPaymentMethods()?.filter { method ->
                    method.paymentProvider?.equals("CHARITY") == true && method.paymentType != PaymentType.FAKE_DOOR
                }

                charityMethods?.firstOrNull()?.let { charityMethod ->
                    viewModel.selectedPaymentMethod = charityMethod
                }
                binding?.btnBuy?.properClick(CheckoutAction(this, 1))
                trackSavedPaymentMethodSelected(false)
            }
            viewModel.isDelivery() -> {
                setPaymentOtherVisible(false)
                setPriceLoaderVisible(false)

                buyText = getString(R.string.mnu_checkout_address_continue_btn)
                setBuyButtonText(buyText)
                // Delivery uses the buy button to continue to the address step instead of paying.
                binding?.btnBuy?.properClick(CheckoutAction(this, 2))
            }
            viewModel.isRecurring() -> {
                setPaymentOtherVisible(true)
                setPriceLoaderVisible(false)

                // The first saved recurring method becomes the selection and its display value is
                // put into the card button template. paymentType!! throws if that method has no
                // type.
                viewModel.getSavedMethods()?.firstOrNull()?.let { savedMethod ->
                    viewModel.selectedPaymentMethod = savedMethod
                    val savedLoginText = String.format(
                        buyWithCard, savedMethod.recurringInfo?.getDisplayValue(
                            savedMethod.paymentType!!
                        )
                    )
                    setBuyButtonText(savedLoginText)
                }
            }
            viewModel.isSavedCard() -> {
                setPaymentOtherVisible(true)
                setPriceLoaderVisible(false)

                // Same as the recurring case, but the method comes from getPaymentMethodsByKind
                // and uses its displayValue.
                viewModel.getPaymentMethodsByKind()?.firstOrNull()?.let { savedMethod ->
                    viewModel.selectedPaymentMethod = savedMethod
                    val savedLoginText = (
                        String.format(
                            buyWithCard,
                            savedMethod.displayValue
                        )
                        )
                    setBuyButtonText(savedLoginText)
                }
            }
            else -> {
                // Used as the Google Pay enable switch. It gets false on every path where Google
                // Pay cannot be offered, and it is passed to the availability callback otherwise.
                val isGooglePayEnabled = ImageLoadRunnable(this, DEFAULT_STATE, buyText)
                // Only a GOOGLEPAY method provided as adyenPaymentMethod qualifies. Its
                // adyenPayload JSON is parsed into an Adyen PaymentMethod, and adyenPayload!!
                // throws if the payload is missing.
                val googlePay = viewModel.getPaymentMethods()?.firstOrNull { payment ->
                    payment.paymentType == PaymentType.GOOGLEPAY && payment.providerType == "adyenPaymentMethod"
                }
                val paymentMethod = googlePay?.let { PaymentMethod.SERIALIZER.deserialize(JSONObject(it.adyenPayload!!)) }
                // LOLLIPOP_MR1 is API 22, so Google Pay is only tried on API 23 or later.
                if (googlePay != null && paymentMethod != null && Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                    val amount = Amount()
                    // The total is read for the current quantity. A missing currency or total
                    // becomes an empty string or 0, which the check below rejects.
                    val currency = viewModel.getPriceSpecification(viewModel.quantity)?.total?.currency ?: ""
                    amount.currency = currency
                    // The value is in minor units of the currency, so a total of 4.99 is passed as
                    // 499.
                    amount.value = viewModel.getPriceSpecification(viewModel.quantity)?.total?.minorUnits ?: 0
                    if (amount.currency == "" || amount.value == 0) {
                        Toast.makeText(requireContext(), R.string.generic_err_undefined_error, Toast.LENGTH_SHORT).show()
                        isGooglePayEnabled.accept(false)
                    } else {
                        val configuration = GooglePayConfigurator(requireActivity(), this)
                            .createConfiguration(amount, true)
                        // Availability is reported asynchronously to
                        // GooglePayAvailabilityCallback, which also gets the chosen method and the
                        // enable switch.
                        GooglePayComponent.PROVIDER.isAvailable(requireActivity().application, paymentMethod, configuration, GooglePayAvailabilityCallback(this, googlePay, isGooglePayEnabled, 0))
                    }
                } else {
                    isGooglePayEnabled.accept(false)
                }
            }
        }
        // The options list is rebuilt on each bind, with two CheckoutAction callbacks for the
        // adapter.
        val paymentWrappers = viewModel.getPaymentMethodWrappers()

        adapter = PaymentMethodAdapter(
            requireActivity(),
            paymentWrappers,
            CheckoutAction(this, 8),
            CheckoutAction(this, 9)
        )
        binding?.optionList?.adapter = adapter

        // Passes the current page index to the view model.
        viewModel.setPaymentSelection(currentPage)
    }

    fun startEmbeddedPayment(selectedPaymentMethod: PaymentMethods) {
        val itemId = item?.information?.itemId

        // Without an item id no payment can be created, so the flow resets to the checkout page
        // with an error toast.
        if (itemId == null) {
            loadingOverlay?.hide()
            resetPayment(false)
            animateToPage(1)
            Toast.makeText(requireContext(), getString(R.string.generic_err_undefined_error), Toast.LENGTH_SHORT).show()
            return
        }

        try {
            val isDonation = viewModel.isDonation
            // Throws if return_url is missing. The catch below then reports the failure and resets
            // the payment.
            val returnUrl = requireArguments().getString("return_url")!!
            // Carries the timestamp set by handlePaymentSelection.
            val orderCreatedAt = lastActionTime
            val itemId = item!!.information.itemId
            val brainTreeToken = viewModel.brainTreeToken

            EmbeddedPaymentFragment().apply {
                arguments = bundleOf(
                    "selectedPaymentMethod" to selectedPaymentMethod,
                    "isDonation" to isDonation,
                    "returnUrl" to returnUrl,
                    "orderCreatedAt" to orderCreatedAt,
                    "itemId" to itemId,
                    "brainTreeToken" to brainTreeToken
                )
            }.also { paymentFragment ->
                dismissAllowingStateLoss()
                paymentFragment.show((requireActivity() as AppCompatActivity).supportFragmentManager, "EmbeddedPaymentFragment")
            }
        } catch (e: Exception) {
            // Any failure here is tracked with the exception, the overlay is hidden and the flow
            // returns to the checkout page.
            viewModel.trackEvent(AnalyticsEvent.DEBUG_PAYMENT_FAILED, mapOf(Pair(AnalyticsKey.EXCEPTION, e)))
            loadingOverlay?.hide()
            resetPayment(false)
            Toast.makeText(requireContext(), getString(R.string.payment_methods_toast_unknown_error), Toast.LENGTH_SHORT).show()
        }
    }

    fun setBuyButtonText(buyText: String) {
        binding?.btnBuy?.visibility = View.VISIBLE
        binding?.btnBuy?.text = buyText
    }

    /**
     * Requires pageViews to be filled, as done in onViewCreated. Otherwise either index throws.
     */
    fun animateToPage(pageIndex: Int) {
        val nextView = pageViews[pageIndex]
        val currentView = pageViews[currentPage]

        when (pageIndex) {
            // Shows prices directly in pickup mode and enables both buttons. In other modes the
            // loader is shown instead.
            1 -> {
                binding!!.btnGoBack.visibility = View.GONE
                if (viewModel.isPickupMode) {
                    binding!!.quantityAndPrice.visibility = View.VISIBLE
                    binding!!.priceLoader.visibility = View.GONE
                    setBuyEnabled(true)
                    setPaymentOtherEnabled(true)
                } else {
                    binding!!.quantityAndPrice.visibility = View.GONE
                    binding!!.priceLoader.visibility = View.VISIBLE
                }
            }

            2 -> {
                binding!!.priceLoader.visibility = View.GONE
                binding!!.optionList.isEnabled = true
                binding!!.btnGoBack.visibility = View.GONE
            }
        }

        // Every page change sets the sheet to half expanded and hides the loading overlay.
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HALF_EXPANDED
        loadingOverlay?.hide()

        // The current page fades out over 200 ms, then PageTransitionAction receives both views
        // and the target index. currentPage is not changed in this method.
        currentView.animate()
            .setDuration(200L)
            .alpha(0f)
            .setListener(
                SimpleAnimatorListener().apply {
                    onAnimationEnd = PageTransitionAction(currentView, nextView, this@CheckoutFragment, pageIndex, 0)
                }
            )
            .start()
    }

    /**
     * Clears the loading dialog and the view model's payment state, then returns to the checkout
     * page. resetAll is only kept in paymentDismissed.
     */
    fun resetPayment(resetAll: Boolean) {
        paymentDismissed = resetAll
        loadingDialog?.dismissAllowingStateLoss()
        loadingDialog = null
        viewModel.clear()
        animateToPage(1)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The cast requires the base dialog to be a BottomSheetDialog. The back callback is tied
        // to this fragment's lifecycle, so it goes away with it.
        dialog.setOnShowListener(DialogShowListener(this, 0))
        (dialog as BottomSheetDialog).onBackPressedDispatcher.addCallback(this, onBackPressed = CheckoutAction(this, 0))
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CheckoutBinding.inflate(inflater, parent, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view is not held. Observers registered on
        // viewLifecycleOwner stop at the same point.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both the item and return_url are required. Without either one, the sheet dismisses
        // itself at the end of this method.
        item = requireArguments().getParcelable("item") as Item?
        val returnUrl = requireArguments().getString("return_url")
        viewModel.isDonation = requireArguments().getString("enter_from") == "donation"

        // Donation is checked before delivery, so a donation is never reported as DELIVERY.
        val purchaseFlow = if (viewModel.isDonation) "DONATION" else if (viewModel.isDelivery()) "DELIVERY" else "MAGIC_BAG"
        viewModel.userAttributesTracker.updateUserAttributes(mapOf(Pair(AnalyticsKey.CURRENT_PURCHASE_FLOW, purchaseFlow)))

        if (item != null && returnUrl != null) {
            // Stores the item in the saved state handle, which the view model can read back.
            viewModel.savedStateHandle["item"] = item!!

            binding!!.btnAllergensPositive.setOnClickListener(CheckoutClickListener(this, 0))

            binding!!.btnGoBack.properClick(CheckoutAction(this, 5))
            var url: String? = null // Initialize with a default value

            val allergensInfo = item?.information?.allergensInfo
            // Outside delivery, an item-provided allergens title is used only when it is flagged
            // for checkout. Delivery always uses the manufacture title.
            val title = if (!viewModel.isDelivery()) {
                if (allergensInfo?.shownOnCheckout == true && allergensInfo.title != null) {
                    allergensInfo.title!!
                } else {
                    getString(R.string.allergens_popup_title)
                }
            } else {
                getString(R.string.mnu_allergens_popup_title_manufacture)
            }
            // Priority for the text: delivery text, then the item's description, then its URL
            // wrapped in an anchor tag, then a default. Charity and regular items each have their
            // own strings.
            val content =
                if (viewModel.isDelivery()) {
                    getString(R.string.mnu_allergens_popup_text_v3)
                } else if (viewModel.isCharity()) {
                    if (allergensInfo?.shownOnCheckout == true && allergensInfo.description != null) {
                        allergensInfo.description!!
                    } else if (allergensInfo?.shownOnCheckout == true && allergensInfo.url != null) {
                        getString(R.string.allergens_popup_text_charity_with_url, "<a href='${allergensInfo.url}'>", "</a>")
                    } else
                        getString(R.string.allergens_popup_text_charity)
                } else {
                    if (allergensInfo?.shownOnCheckout == true && allergensInfo.description != null) {
                        allergensInfo.description!!
                    } else if (allergensInfo?.shownOnCheckout == true && allergensInfo.url != null) {
                        getString(R.string.allergens_popup_text_with_url, "<a href='${allergensInfo.url}'>", "</a>")
                    } else
                        getString(R.string.allergens_popup_text_v2)
                }
            val counter = 0

            // A link is only passed for non-delivery items whose allergen info is shown on
            // checkout and has a URL. Otherwise url stays null.
            if (!viewModel.isDelivery()) {
                if (item?.information?.allergensInfo?.shownOnCheckout == true) {
                    url = item?.information?.allergensInfo?.url?.let {
                        item!!.information.allergensInfo!!.url
                    }
                }
            }

            val alert = ReservationAlertView(
                requireActivity(),
                R.drawable.system_icon_magic_bag,
                title,
                content,
                counter,
                url,
                viewModel.isDelivery(),
                item?.information?.itemId ?: "",
                item?.store?.store_id ?: ""
            )
            binding!!.llAllergensList.addView(alert)

            if (item != null) {
                // The pickup date alert is added only when isPickupTomorrow returns false for the
                // pickup start.
                if (!item!!.pickupInterval?.intervalStart.isPickupTomorrow()) {
                    val pickup = ReservationAlertView(
                        requireActivity(),
                        R.drawable.system_icon_clock_outline,
                        getString(R.string.item_view_directions_certain_date_alert_header),
                        getString(
                            R.string.item_view_directions_certain_date_alert_description,
                            requireContext().getDatePickupString(item!!.pickupInterval?.intervalStart),
                            formatDayLabel(toDate(item!!.pickupInterval?.intervalStart), false).toString()
                        ),
                        1
                    )
                    binding!!.llAllergensList.addView(pickup)
                }
                // Each of the three packaging options adds its own alert row. Other values add
                // nothing.
                when (item!!.information.packagingOption) {
                    PackagingOptions.MUST_BRING_PACKAGING -> {
                        val warning = ReservationAlertView(
                            requireActivity(),
                            R.drawable.ic_recycler,
                            getString(R.string.item_view_directions_packaging_alert_header),
                            getString(R.string.item_view_directions_packaging_alert_description),
                            2
                        )
                        binding!!.llAllergensList.addView(warning)
                    }

                    PackagingOptions.ADDITIONAL_CHARGES_MANDATED -> {
                        val warning = ReservationAlertView(
                            requireActivity(),
                            R.drawable.ic_packaging_fee_info,
                            getString(R.string.item_view_packaging_additional_mandated_charge_alert_title),
                            getString(R.string.item_view_packaging_additional_mandated_charge_alert_description),
                            2
                        )
                        binding!!.llAllergensList.addView(warning)
                    }

                    PackagingOptions.ADDITIONAL_CHARGES_MAY_APPLY -> {
                        val warning = ReservationAlertView(
                            requireActivity(),
                            R.drawable.ic_packaging_fee_info,
                            getString(R.string.item_view_packaging_additional_charge_alert_title),
                            getString(R.string.item_view_packaging_additional_charge_alert_description),
                            2
                        )
                        binding!!.llAllergensList.addView(warning)
                    }

                    else -> {}
                }
            }
            // The order here sets the page indices used everywhere else.
            pageViews.addAll(listOf(binding!!.llAllergens, binding!!.llCheckout, binding!!.llPaymentOptions))

            // The first true flag wins. Each flag starts on the checkout page and posts a delayed
            // task to the main looper. With no flag the sheet opens on the alerts page.
            when {
                requireArguments().getBoolean("should_cancel", false) -> {
                    Handler(Looper.getMainLooper()).postDelayed(DelayedCheckoutTask(this, 0), 100)
                    binding!!.llAllergens.visibility = View.GONE
                    binding!!.llCheckout.visibility = View.VISIBLE
                    currentPage = 1

                    val shouldShowDialog = requireArguments().getBoolean("show_dialog", false)
                    // This runs after the 100 ms task above, and passes show_dialog to it.
                    Handler(Looper.getMainLooper()).postDelayed(DelayedDialogTask(this, shouldShowDialog, 0), 500)
                }
                requireArguments().getBoolean("no_provider_installed", false) -> {
                    binding!!.llAllergens.visibility = View.GONE
                    binding!!.llCheckout.visibility = View.VISIBLE
                    currentPage = 1
                    Handler(Looper.getMainLooper()).postDelayed(DelayedCheckoutTask(this, 1), 100)
                }
                requireArguments().getBoolean("user_aborted", false) -> {
                    binding!!.llAllergens.visibility = View.GONE
                    binding!!.llCheckout.visibility = View.VISIBLE
                    currentPage = 1
                    Handler(Looper.getMainLooper()).postDelayed(DelayedCheckoutTask(this, 2), 500)
                }
                else -> {
                    currentPage = 0
                }
            }

            binding!!.btnBuy.properClick(CheckoutAction(this, 6))

            binding!!.btnGooglePayBlack?.root?.properClick(CheckoutAction(this, 3))

            binding!!.btnPaymentOther.properClick(CheckoutAction(this, 4))
            // Runs after currentPage is set, so observers that fire at once see the starting page.
            initViewModel(viewModel)

            with(binding!!) {
                val storeName = viewModel.getStoreName()
                // The store name is hidden for delivery items and for empty names.
                if (!isEmptyText(storeName) && !viewModel.isDelivery()) {
                    tvStoreName.text = storeName
                } else {
                    tvStoreName.visibility = View.GONE
                }
                viewModel.getItem()?.let { currentItem ->
                    val title = getItemDisplayName(context, currentItem)
                    if (isEmptyText(title)) {
                        tvItemName.visibility = View.GONE
                    } else {
                        tvItemName.text = title
                    }
                }

                viewModel.getItem()?.itemState?.let { nonNullItemState ->
                    val pickupInterval = viewModel.getItem()?.pickupInterval
                    // Donations hide the pickup row. Delivery shows the estimated delivery, and
                    // other items show the pickup label only when an interval exists.
                    if (viewModel.isDonation) {
                        pickup.visibility = View.GONE
                    } else if (viewModel.isDelivery()) {
                        tvPickupTime.text = String.format(
                            getString(R.string.mnu_checkout_embedded_delivery_time),
                            item?.information?.manufacturerInformation?.estimatedDelivery
                        )
                    } else if (pickupInterval != null) {
                        tvPickupTime.text = requireContext().getPickupTimeLabel(pickupInterval, nonNullItemState, false)
                    }
                }

                // Turns the terms URL into the opening of a link. The formats below close it with
                // "</a>".
                val termsLabel = viewModel.settingsRepository.getSettings().termsUrl?.toLink() ?: "".toLink()

                val termsLinkText = if (viewModel.isDelivery()) {
                    String.format(
                        resources.getString(R.string.mnu_checkout_overview_terms),
                        viewModel.settingsRepository.getSettings().manufacturerTermsUrl?.toLink() ?: "".toLink(),
                        "</a>"
                    )
                } else if (viewModel.isCharity()) {
                    resources.getString(R.string.charity_checkout_terms)
                } else {
                    String.format(getString(R.string.checkout_view_terms_and_privacy_policy), termsLabel, "</a>")
                }

                if (binding != null) {
                    if (viewModel.isDelivery()) {
                        // The cast requires tvTerms to sit in a LinearLayout. Delivery terms get
                        // 16 dp side margins, converted with toPx.
                        val params = binding!!.tvTerms.layoutParams as LinearLayout.LayoutParams
                        params.marginStart = toPx(16)
                        params.marginEnd = toPx(16)

                        binding!!.tvTerms.layoutParams = params
                    }
                    binding!!.tvTerms.setTextWithLink(termsLinkText, CheckoutAction(this@CheckoutFragment, 7))
                }
                // The warning is shown whenever a bank fee is configured, with "%" added to it.
                val transactionFee = viewModel.settingsRepository.getSettings().bankTransactionFee?.plus("%")
                llFeeWarning.setVisibleIf(transactionFee != null)
                ll3dsWarning.setVisibleIf(viewModel.settingsRepository.getSettings().showCardIssueWarning)

                // The buy button stays disabled until bindCheckoutContent enables it after the
                // payment methods load.
                setBuyEnabled(false)

                if (viewModel.shouldLoadPayments) {
                    // Quantity controls are locked while payments load. bindCheckoutContent
                    // re-wires and refreshes them for regular purchases.
                    binding?.ivDecreaseQuantity?.apply {
                        isClickable = false
                        setImageResource(R.drawable.system_icon_decrease_disabled)
                    }

                    binding?.ivIncreaseQuantity?.apply {
                        isClickable = false
                        setImageResource(R.drawable.system_icon_increase_disabled)
                    }

                    // In pickup mode, methods already in the shared view model are reused.
                    // Otherwise the overlay is shown and loading runs in viewModelScope, which is
                    // not tied to this view.
                    if (viewModel.isPickupMode && viewModel.getPaymentMethods() != null) {
                        loadingOverlay?.hide()
                        bindCheckoutContent()
                    } else {
                        ensureLoadingOverlay()
                        viewModel.viewModelScope.launch {
                            viewModel.loadPaymentMethods()
                        }
                    }
                }

                // Donations skip the alerts page and start on the checkout page with the first
                // amount option checked.
                if (viewModel.isDonation) {
                    currentPage = 1
                    binding!!.llAllergens.visibility = View.GONE
                    binding!!.llCheckout.visibility = View.VISIBLE

                    if (viewModel.isPickupMode) {
                        binding!!.quantityAndPrice.visibility = View.VISIBLE
                        binding!!.priceLoader.visibility = View.GONE
                    } else {
                        binding!!.quantityAndPrice.visibility = View.GONE
                        binding!!.priceLoader.visibility = View.VISIBLE
                    }

                    // Always true inside this block, so the else branch never runs.
                    if ((viewModel.isDonation)) {
                        binding!!.donationOne.isChecked = true
                        binding!!.donationTwo.isChecked = false
                        binding!!.donationThree.isChecked = false
                        binding!!.donationOne.setOnClickListener(CheckoutClickListener(this@CheckoutFragment, 1))
                        binding!!.donationTwo.setOnClickListener(CheckoutClickListener(this@CheckoutFragment, 2))
                        binding!!.donationThree.setOnClickListener(CheckoutClickListener(this@CheckoutFragment, 3))
                        binding!!.quantitySelector.visibility = View.GONE
                        binding!!.tvSelectQuantity.text = resources.getString(R.string.checkout_view_label_donation_amount)
                        binding!!.donationQuantitySelector.visibility = View.VISIBLE
                        binding!!.tvTerms.visibility = View.GONE
                    } else {
                        binding!!.priceParts.visibility = View.GONE
                        binding!!.line3.visibility = View.GONE
                    }
                }
            }

            // Both start events fire once per view creation that has a valid item and return URL.
            viewModel.trackEvent(
                AnalyticsEvent.CORE_PURCHASE_STARTED,
                mutableMapOf(
                    Pair(AnalyticsKey.IS_DONATION, viewModel.isDonation),
                    Pair(AnalyticsKey.SOURCE, viewModel.savedStateHandle.get("fillerType") as String? ?: ""),
                    Pair(AnalyticsKey.ITEM_ID, viewModel.getItem()?.information?.itemId),
                    Pair(AnalyticsKey.STORE_ID, viewModel.getItem()?.store?.store_id),
                    Pair(AnalyticsKey.ITEM_TYPE, viewModel.getItem()?.itemTypeForTrackingValue())
                )
            )
            viewModel.trackEvent(
                AnalyticsEvent.BRAZE_CORE_PURCHASE_STARTED,
                mutableMapOf(
                    Pair(AnalyticsKey.STORE_NAME, viewModel.getStoreName())
                )
            )
        } else {
            dismiss()
        }
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so it stops when the view is destroyed and is
     * added again on the next onViewCreated.
     */
    private fun initViewModel(viewModel: EmbeddedCheckoutViewModel) {
        val paymentOptionsObserver =
            PaymentOptionsObserver(this)
        val processingObserver = CheckoutObserver(this, 0)
        val deliveryObserver =
            CheckoutObserver(this, 4)
        val errorObserver =
            CheckoutObserver(this, 3)
        val paymentCompleteObserver =
            CheckoutObserver(this, 5)
        val paymentMethodSelectionObserver =
            CheckoutObserver(this, 1)
        val paymentSelectedObserver =
            CheckoutObserver(this, 2)

        viewModel.errorEvent.observe(viewLifecycleOwner, errorObserver)
        viewModel.getCheckoutEvent().observe(viewLifecycleOwner, observer)
        viewModel.paymentOptionsEvent.observe(viewLifecycleOwner, paymentOptionsObserver)
        viewModel.processingEvent.observe(viewLifecycleOwner, processingObserver)
        viewModel.pageSuccessEvent.observe(viewLifecycleOwner, deliveryObserver)
        viewModel.successEvent.observe(viewLifecycleOwner, paymentCompleteObserver)
        viewModel.paymentMethodSelectionEvent.observe(viewLifecycleOwner, paymentMethodSelectionObserver)
        viewModel.paymentSelectedEvent.observe(viewLifecycleOwner, paymentSelectedObserver)
    }

    companion object {
        /**
         * Serves both as the starting page index and as the fallback for missing item counts in
         * updateQuantity.
         */
        const val DEFAULT_STATE = 0

        @JvmStatic
        fun showErrorDialog(fragment: CheckoutFragment, errorMessage: Int) {
            // Does nothing when the fragment is detached, since requireActivity and requireView
            // would throw.
            if (fragment.isAdded) {
                ConfirmPopupBuilder(fragment.requireActivity()).apply {
                    setTitleRes(errorMessage)
                    setPositiveTextRes(android.R.string.ok)
                    showAnimation = true
                    setAnchorView(fragment.requireView())
                    show()
                }
            }
        }

        @JvmStatic
        fun updateSavedPaymentState(fragment: CheckoutFragment) {
            fragment.setBuyEnabled(false)
            fragment.setPaymentOtherEnabled(false)
            fragment.ensureLoadingOverlay()
            // Counts as saved only when the provider is exactly VOUCHER or the provider type is
            // exactly adyenSavedPaymentMethod. A null selection compares as false.
            fragment.trackSavedPaymentMethodSelected(
                fragment.viewModel.selectedPaymentMethod?.paymentProvider.equals("VOUCHER", false) ||
                    fragment.viewModel.selectedPaymentMethod?.providerType.equals("adyenSavedPaymentMethod", false)
            )
            fragment.viewModel.setBuyEnabledFlag(fragment.viewModel.selectedPaymentMethod != null)
        }
    }
}
