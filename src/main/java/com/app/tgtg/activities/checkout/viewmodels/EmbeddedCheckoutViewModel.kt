package com.app.tgtg.activities.checkout.viewmodels

import analytics.AnalyticsEvent
import analytics.AnalyticsKey
import analytics.EventTrackingManager
import analytics.UserAttributesTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.tracking.UserRepository
import app.checkout.CheckoutRepository
import app.checkout.CheckoutSettingsRepository
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ItemType
import com.app.tgtg.model.remote.order.AbortState
import com.app.tgtg.model.remote.payment.LineType
import com.app.tgtg.model.remote.payment.PaymentMethodWrapper
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.PriceSpecification
import com.app.tgtg.model.remote.payment.SpecificationLine
import com.app.tgtg.model.remote.payment.request.CreateOrderRequest
import com.app.tgtg.model.remote.payment.request.DeleteCardRequest
import com.app.tgtg.model.remote.payment.request.PayOrderRequest
import com.app.tgtg.model.remote.payment.request.PaymentMethodsRequest
import com.app.tgtg.model.remote.payment.request.PaymentMethodsRequestItem
import com.app.tgtg.model.remote.payment.response.PaymentMethodsState
import com.app.tgtg.model.remote.payment.response.PaymentResponse
import formatting.toFormattedString
import kotlinx.coroutines.launch

/**
 * The embedded checkout's state, shared by the checkout sheet and the payment step of one activity:
 * the item (saved under "item"), quantity, payment methods and the order reserved for a payment.
 */
class EmbeddedCheckoutViewModel(
    val savedStateHandle: SavedStateHandle,
    val userRepository: UserRepository,
    val eventTrackingManager: EventTrackingManager,
    val checkoutRepository: CheckoutRepository
) : ViewModel() {

    /** A LiveData that hands each value to its observer once, so a reopened sheet does not replay it. */
    class Event<T> : MutableLiveData<T>() {
        private var pending = false

        override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
            super.observe(owner) { value -> if (pending) { pending = false; observer.onChanged(value) } }
        }

        override fun setValue(value: T) {
            pending = true
            super.setValue(value)
        }
    }

    val settingsRepository = CheckoutSettingsRepository(userRepository)
    val userAttributesTracker = UserAttributesTracker()

    var isDonation = false
    var quantity = 1
    var selectedPaymentMethod: PaymentMethods? = null
    var isAwaitingResult = false
    var brainTreeToken: String? = null
    /** The sheet always asks the server for the payment methods when it opens. */
    val shouldLoadPayments = true
    /** True once the payment methods are loaded, so a reopened sheet shows them at once. */
    val isPickupMode: Boolean get() = paymentMethods != null
    val isManufacturing: Boolean get() = isDelivery()
    /** The order reserved for the payment in progress; released by [clear]. */
    var reservedOrder: Order? = null
    private var paymentMethods: MutableList<PaymentMethods>? = null

    /** Result of releasing a reservation. */
    val errorEvent = Event<AbortState>()
    private val checkoutEvent = Event<Throwable>()
    /** The page the sheet should show once the payment options are bound. */
    val paymentOptionsEvent = Event<Int>()
    /** The loaded payment methods, for their icons. */
    val processingEvent = Event<List<PaymentMethods>>()
    /** Whether the payment may start (the buy button with a selected method). */
    val pageSuccessEvent = Event<Boolean>()
    val successEvent = Event<Boolean>()
    /** A saved card's removal: success and its position in the options list. */
    val paymentMethodSelectionEvent = Event<Pair<Boolean, Int>>()
    val paymentSelectedEvent = Event<PaymentMethodsState>()

    fun getCheckoutEvent(): LiveData<Throwable> = checkoutEvent

    fun getItem(): Item? = savedStateHandle.get<Item>("item")

    fun getStoreName(): String? = getItem()?.store?.storeNameAndBranch

    fun isDelivery(): Boolean = getItem()?.itemType == ItemType.MANUFACTURER

    fun isCharity(): Boolean = getItem()?.itemType == ItemType.CHARITY

    fun getPaymentMethods(): MutableList<PaymentMethods>? = paymentMethods

    fun availableMethods(): MutableList<PaymentMethods>? = paymentMethods

    /** Saved cards, the ones the user can pay with at once. */
    fun getSavedMethods(): List<PaymentMethods>? =
        paymentMethods?.filter { it.providerType == "adyenSavedPaymentMethod" && it.cardStatus != com.app.tgtg.model.remote.payment.CardStatus.EXPIRED }

    fun getPaymentMethodsByKind(): List<PaymentMethods>? = getSavedMethods()

    fun isRecurring(): Boolean = false

    fun isSavedCard(): Boolean = !getSavedMethods().isNullOrEmpty()

    fun getPaymentMethodWrappers(): List<PaymentMethodWrapper> =
        paymentMethods.orEmpty().map { PaymentMethodWrapper(it) }

    /** The item's price times [quantity]: a subtotal line and the total; null without a price. */
    fun getPriceSpecification(quantity: Int): PriceSpecification? {
        val price = getItem()?.information?.displayPrice ?: return null
        val sum = price.copy(minorUnits = price.minorUnits * quantity)
        return PriceSpecification(listOf(SpecificationLine(LineType.SUBTOTAL, sum)), sum, quantity)
    }

    /** The amount given with donation option [option] (1 to 3 times the item's price). */
    fun getDonationLabel(option: Int): String =
        getPriceSpecification(option)?.total?.toFormattedString(1).orEmpty()

    fun setSelectedPayment(method: PaymentMethods) {
        selectedPaymentMethod = method
    }

    fun selectPaymentMethod(method: PaymentMethods) = setSelectedPayment(method)

    fun setPaymentSelection(page: Int) {
        paymentOptionsEvent.value = page
    }

    fun setBuyEnabledFlag(enabled: Boolean) {
        pageSuccessEvent.value = enabled
    }

    fun trackEvent(event: AnalyticsEvent, properties: Map<AnalyticsKey, Any?>) =
        eventTrackingManager.trackEvent(event, properties)

    // The delivery order overview's names for the item, price and payment methods.
    fun currentItem(): Item? = getItem()

    fun priceSpecification(quantity: Int): PriceSpecification? = getPriceSpecification(quantity)

    fun formattedTotalPrice(quantity: Int): String = priceSpecification(quantity)?.total?.toFormattedString(1).orEmpty()

    fun availablePaymentMethods(): List<PaymentMethods>? = getPaymentMethods()

    fun hasRecurringPayment(): Boolean = isRecurring()

    fun recurringPaymentMethods(): List<PaymentMethods>? = getSavedMethods()?.filter { it.recurringInfo != null }

    fun hasStoredCards(): Boolean = isSavedCard()

    fun storedCardPaymentMethods(): List<PaymentMethods>? = getSavedMethods()

    fun trackScreen(event: AnalyticsEvent, properties: Map<AnalyticsKey, Any?>?) = trackEvent(event, properties.orEmpty())

    /** Asks the server for the methods the user can pay with and reports the answer's state. */
    suspend fun loadPaymentMethods() {
        val request = PaymentMethodsRequest(arrayListOf(PaymentMethodsRequestItem("ADYEN", listOf("CREDITCARD", "GOOGLEPAY"))))
        checkoutRepository.apiService.getPaymentMethods(request)
            .onSuccess { response ->
                paymentMethods = response.paymentMethods?.toMutableList()
                paymentMethods?.let { processingEvent.value = it }
                paymentSelectedEvent.value = response.state
            }
            .onFailure { checkoutEvent.value = it }
    }

    /** Removes the saved card at [position] of the options list. */
    fun deleteCard(position: Int) {
        val card = paymentMethods?.getOrNull(position) ?: return
        viewModelScope.launch {
            val deleted = checkoutRepository.apiService.deleteCard(DeleteCardRequest(card.identifier)).getOrNull()?.result.equals("success", true)
            if (deleted) {
                paymentMethods?.remove(card)
                card.identifier?.let { checkoutRepository.paymentCardStore.removeCard(it) }
            }
            paymentMethodSelectionEvent.value = Pair(deleted, position)
        }
    }

    /** Reserves [quantity] of the item for the payment. */
    suspend fun reserve(itemId: String): Result<Order> =
        checkoutRepository.apiService.createOrder(CreateOrderRequest(itemId, quantity)).onSuccess { reservedOrder = it }

    /** Pays the reserved order with [method] (its card, or [payload]); the answer's state is PAID or DECLINED. */
    suspend fun pay(method: PaymentMethods, payload: String? = method.identifier): Result<PaymentResponse> {
        val order = reservedOrder ?: return Result.failure(IllegalStateException("No reserved order"))
        return checkoutRepository.apiService.payOrder(
            order.orderId,
            PayOrderRequest(method.paymentType?.name ?: "", method.paymentProvider, payload)
        )
    }

    /** Forgets the selection and releases a reserved order, reporting how the release went. */
    fun clear() {
        selectedPaymentMethod = null
        isAwaitingResult = false
        val order = reservedOrder ?: return
        reservedOrder = null
        viewModelScope.launch {
            checkoutRepository.apiService.cancelOrder(order.orderId)
                .onSuccess { errorEvent.value = it.state }
                .onFailure { checkoutEvent.value = it }
        }
    }
}
