/*
 * Fills a checkout summary screen from an activity-scoped view model, showing price, quantity,
 * estimated delivery, the chosen address and the delivery mode, and then picks one payment route.
 * onCreateView inflates the binding, and onViewCreated then sets countryCode and selectedAddress
 * before any field that reads them. Every edit, back, buy and other-payment tap is handed to the
 * parent fragment. Payment is chosen in order: a recurring method, else a stored card, else a
 * Google Pay check through the Adyen component. The first two write selectedPaymentMethod at once,
 * while Google Pay writes it only when the availability callback reports true.
 */
package app.checkout.overview

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.util.Consumer
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels

import com.adyen.checkout.components.ComponentAvailableCallback
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import com.adyen.checkout.components.model.payments.Amount
import com.adyen.checkout.googlepay.GooglePayComponent
import com.adyen.checkout.googlepay.GooglePayConfiguration
import com.app.tgtg.R
import com.app.tgtg.activities.checkout.viewmodels.EmbeddedCheckoutViewModel
import com.app.tgtg.databinding.CheckoutOrderOverviewBinding
import com.app.tgtg.model.remote.item.DeliveryMethod
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.PaymentType
import com.app.tgtg.model.remote.user.requests.UserAddress

import analytics.AnalyticsEvent
import extensions.onClick as setOnClick
import payments.GooglePayConfigurator as AdyenSessionContext

import org.json.JSONObject

import java.util.Locale

class CheckoutOverviewFragment : Fragment() {
    /**
     * activityViewModels shares one instance with the hosting activity and its other fragments, so
     * a selectedPaymentMethod written here is visible to whoever handles the buy tap.
     */
    val viewModel: EmbeddedCheckoutViewModel by activityViewModels()

    lateinit var binding: CheckoutOrderOverviewBinding
    private var selectedAddress : UserAddress? = null
    /**
     * ISO country code of the store's pickup address. It selects the street and house-number
     * fields, adds the state suffix for Italy and picks the fallback delivery label.
     */
    private var countryCode: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = CheckoutOrderOverviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! throws a NullPointerException if the item, store, location, address, pickup
        // country or ISO code is missing, so this screen needs a fully populated current item.
        countryCode = viewModel.currentItem()?.store?.storeLocation?.address?.pickupCountry?.isoCode!!

        // Without a "userAddress" argument, selectedAddress stays null and every address field
        // below gets its text from null-safe reads.
        arguments?.getParcelable<UserAddress>("userAddress")?.let { selectedAddress = it }

        val price : String = viewModel.formattedTotalPrice(viewModel.quantity)
        binding.priceLabel.text = price

        val quantityString = getString(R.string.mnu_checkout_overview_quantity_label)
        val quantity = quantityString.format(viewModel.quantity)
        binding.quantityInfo.text = quantity

        val timeStrFormat = getString(R.string.mnu_checkout_overview_time_info)
        val timeStr = timeStrFormat.format(viewModel.currentItem()?.information?.manufacturerInformation?.estimatedDelivery)
        binding.timeField.text = timeStr

        // Each edit, back, buy and other-payment handler casts parentFragment to the listener, and
        // that cast throws if the parent is absent or does not implement it.
        binding.infoEditBtn.setOnClick {
            (parentFragment as ManufactureOverviewFragment.OrderOverViewListener).onBackClicked()
        }
        binding.adressEditBtn.setOnClick {
            (parentFragment as ManufactureOverviewFragment.OrderOverViewListener).onBackClicked()
        }
        binding.ibBack.setOnClick {

            (parentFragment as ManufactureOverviewFragment.OrderOverViewListener).onBackClicked()

        }
        binding.btnBuy.setOnClick {
            (parentFragment as ManufactureOverviewFragment.OrderOverViewListener).onBuyClicked()
        }
        binding.btnPaymentOther.setOnClick {
            (parentFragment as ManufactureOverviewFragment.OrderOverViewListener).onOtherPaymentClicked()
        }

        binding.parcelTitle.text = viewModel.currentItem()?.information?.name
        binding.descriptionInfo.visibility = View.GONE

        binding.nameTv.text = selectedAddress?.name
        // NL and BE addresses keep the street name apart from the house number, while other
        // countries carry a full first line in address1.
        val streetName = if ("NL" == countryCode || "BE" == countryCode) selectedAddress?.streetName else selectedAddress?.address1
        binding.streetName.text = streetName

        // An empty language with a country code makes displayCountry give the country name in the
        // device's default locale.
        val countryDisplay = Locale("", countryCode).displayCountry
        // Only Italian addresses append the state after the city. For example, postal code
        // "00100", city "Roma" and state "RM" become "00100 Roma RM, Italy" on an English device.
        val selectedState = if (countryCode == "IT") " " + selectedAddress?.state else ""
        val postalCodeAndCity = "${selectedAddress?.postalCode} ${selectedAddress?.city}$selectedState, $countryDisplay"

        binding.city.text = postalCodeAndCity
        binding.emailInfo.text = selectedAddress?.email
        // For NL and BE, the house number and addition are joined with a space. That template is
        // never empty, so the second street line stays visible for those countries, as in "12 A".
        val address2 =
            if ("NL" == countryCode || "BE" == countryCode) "${selectedAddress?.houseNumber} ${selectedAddress?.houseNumberAddition}"
            else selectedAddress?.address2

        // isEmpty() != false is true both for null and for an empty string, so either case hides
        // the second street line.
        if (address2?.isEmpty() != false) {
            binding.streetNameTwo.visibility = View.GONE
        } else {
            binding.streetNameTwo.text = address2
            binding.streetNameTwo.visibility = View.VISIBLE
        }
        // A phone number is shown only when both parts exist. Country code "31" and phone
        // "612345678" become "+31 612345678" after the "+%1s" format below.
        val fullPhoneNumber = if (selectedAddress?.phone == null || selectedAddress?.phoneCountryCode == null) {
            null
        } else "${selectedAddress?.phoneCountryCode} ${selectedAddress?.phone}"
        // Uses the store's own delivery method when it is one of the three known values.
        // Otherwise, including null, it falls back by country: NL shows home, DK shows pickup and
        // any other country shows both.
        val deliveryType = when (viewModel.currentItem()?.store?.deliveryMethod) {
            DeliveryMethod.HOME_DELIVERY -> getString(R.string.mnu_checkout_overview_delivery_details_home)
            DeliveryMethod.SELF_PICKUP -> getString(R.string.mnu_checkout_overview_delivery_details_pickup)
            DeliveryMethod.HOME_AND_SELF_DELIVERY -> getString(R.string.mnu_checkout_overview_delivery_details_home_and_pickup)
            else -> {
                when (countryCode) {
                    "NL" -> getString(R.string.mnu_checkout_overview_delivery_details_home)
                    "DK" -> getString(R.string.mnu_checkout_overview_delivery_details_pickup)
                    else -> getString(R.string.mnu_checkout_overview_delivery_details_home_and_pickup)
                }
            }
        }
        binding.deliveryDetails.text = deliveryType

        if (fullPhoneNumber != null) {
            binding.phoneInfo.text = "+%1s".format(fullPhoneNumber)
        } else {
            binding.phoneInfo.visibility = View.GONE
            binding.phoneIcon.visibility = View.GONE
        }

        viewModel.trackScreen(AnalyticsEvent.SCREEN_CHECKOUT_OVERVIEW_AND_PAY, null)

        // Recurring and stored-card paths show the other-payment button and hide the icon strip.
        // The Google Pay path leaves both as the layout defines them.
        if (viewModel.hasRecurringPayment()) {
            setPaymentOtherVisible(true)
            showPaymentMethods(false)
            getNormalRecurringPayload()
        } else if (viewModel.hasStoredCards()) {
            setPaymentOtherVisible(true)
            showPaymentMethods(false)
            getStoredCardPayload()
        } else {
            getGooglePayPayload()
        }
    }

    /**
     * The buy button becomes visible only through this call, which only the recurring and
     * stored-card paths make.
     */
    private fun showBuyButton(buttonText: String) {
        binding.btnBuy.visibility = View.VISIBLE
        binding.btnBuy.text = buttonText
    }


    /**
     * When show is true, the icon strip is rebuilt. Each FAKE_DOOR method adds its own view from
     * its first small-icon URL, and all other types go into a HashSet, so two methods with the
     * same icon resource appear once, after the fake-door views.
     */
    private fun showPaymentMethods(show: Boolean) {
        binding.llPaymentMethods.visibility = if (show) View.VISIBLE else View.GONE

        if (show) {
            val paymentMethods: List<PaymentMethods>? = viewModel.availablePaymentMethods()

            val paymentIcons = HashSet<Int>()

            binding.llPaymentMethods.removeAllViews()
            binding.llPaymentMethods.visibility = View.VISIBLE
            paymentMethods?.forEach { pm ->
                if (pm.paymentType == PaymentType.FAKE_DOOR) {
                    val iconView = PaymentOptionIconView(requireActivity(), pm.icons?.smallIcons?.firstOrNull()?.url)
                    binding.llPaymentMethods.addView(iconView)
                }
                else paymentIcons.add(pm.paymentType!!.iconResId)
            }

            paymentIcons.forEach { icon ->
                val iconView = PaymentOptionIconView(requireActivity(), icon)
                binding.llPaymentMethods.addView(iconView)
            }


            // With more than three icons, widths are known only after layout, so trimming waits
            // for a global layout pass. For example, a 300 px strip with 64 px icons gives 300 /
            // 64 = 4 visible, and children from index 4 up to the icon-set size are hidden.
            if(binding.llPaymentMethods.childCount > 3) {
                val paymentMethodsLayout = binding.llPaymentMethods
                paymentMethodsLayout.viewTreeObserver.addOnGlobalLayoutListener {
                    // Calculate the number of icons that fit in the available width
                    if (paymentMethodsLayout.width > 0) {
                        val availableWidth = paymentMethodsLayout.width
                        val iconWidth = paymentMethodsLayout.getChildAt(0).width
                        val maxVisibleIcons = availableWidth / iconWidth

                        // Hide icons that don't fit into the available width
                        for (i in maxVisibleIcons until paymentIcons.size) {
                            paymentMethodsLayout.getChildAt(i).visibility = View.GONE
                        }
                    }
                }
            }
        }
    }
    private fun getNormalRecurringPayload() {
        // Only the first recurring method is used. A null or empty list selects nothing and leaves
        // the buy button as the layout left it.
        viewModel.recurringPaymentMethods()?.firstOrNull()?.let { p ->
            viewModel.selectedPaymentMethod = p
            val payWithCardNr = getString(R.string.checkout_view_buy_button_pay_with_card_nr)
            // The !! on paymentType throws if the method has no type. The display value fills the
            // placeholder in the "pay with card" text.
            showBuyButton(String.format(payWithCardNr, p.recurringInfo?.getDisplayValue(p.paymentType!!)))
        }
    }

    private fun getStoredCardPayload() {
        // Mirrors the recurring path with stored cards. The card's displayValue fills the button
        // text, and an empty list selects nothing.
        viewModel.storedCardPaymentMethods()?.firstOrNull()?.let { p ->
            viewModel.selectedPaymentMethod = p
            val payWithCardNr = getString(R.string.mnu_checkout_overview_pay_btn_stored_card)
            showBuyButton(String.format(payWithCardNr, p.displayValue))
        }
    }

    private fun getGooglePayPayload() {
        // Every outcome of the Google Pay check ends here, showing or hiding the preferred buy
        // button with an empty click action.
        val consumer = Consumer<Boolean> { isAvailable: Boolean ->
            binding.btnPrefBuy.showButton(isAvailable) {}
        }

        // Only a GOOGLEPAY entry whose providerType is "adyenPaymentMethod" qualifies. Its
        // adyenPayload is parsed as JSON into Adyen's PaymentMethod model, where a null payload
        // throws through !! and malformed JSON throws JSONException.
        val googlePayMethod = viewModel.availablePaymentMethods()?.firstOrNull { method ->
            method.paymentType == PaymentType.GOOGLEPAY && method.providerType == "adyenPaymentMethod"
        }

        val paymentMethod: PaymentMethods? = googlePayMethod

        val googlePayModel = googlePayMethod?.let {
            PaymentMethod.SERIALIZER.deserialize(JSONObject(it.adyenPayload!!))
        }

        // On API 22 and below, or without a usable method, Google Pay is reported unavailable
        // without asking the component.
        if (googlePayMethod == null || googlePayModel == null || Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            consumer.accept(false)
        } else {
            // Builds the amount from the price total for the current quantity, so 12.50 EUR
            // becomes currency "EUR" and value 1250 minor units. A missing currency becomes "" and
            // a missing value becomes 0, and either leads to the error toast.
            val amountToCheck = Amount().apply {
                currency = viewModel.priceSpecification(viewModel.quantity)?.total?.currency
                    ?: ""
                value = viewModel.priceSpecification(viewModel.quantity)?.total?.minorUnits ?: 0
            }

            if (amountToCheck.currency != "" && amountToCheck.value != 0) {
                val adyenSessionContext = AdyenSessionContext(requireActivity(), this)
                val checkoutConfiguration = adyenSessionContext.createGooglePayConfiguration(amountToCheck, true)

                // The availability check is asynchronous. selectedPaymentMethod is set only in the
                // callback and only when the result is true, so until then any earlier selection
                // stays in place.
                GooglePayComponent.PROVIDER.isAvailable(
                    requireActivity().application,
                    googlePayModel,
                    checkoutConfiguration,
                    ComponentAvailableCallback<GooglePayConfiguration> { isAvailable, _, _ ->
                        if (isAvailable) {
                            viewModel.selectedPaymentMethod = paymentMethod
                        }
                        consumer.accept(isAvailable)
                    }
                )
            } else {
                Toast.makeText(requireContext(), R.string.generic_err_undefined_error, Toast.LENGTH_SHORT).show()
                consumer.accept(false)
            }
        }
    }

    private fun setPaymentOtherVisible(show: Boolean) {
        binding.btnPaymentOther.visibility = if (show) View.VISIBLE else View.GONE
    }
}
