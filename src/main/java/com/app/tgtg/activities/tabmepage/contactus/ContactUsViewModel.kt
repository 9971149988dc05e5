/*
 * Holds the contact-us form's state and exposes it to the screen through LiveData. loadOrders
 * fills orders from the order history and points selectedOrder at the reloaded copy of the same
 * order; isComplete and wrongTopicType judge the current order and topic selection. submit turns
 * the selection and message into a SupportRequest and reports progress, the response or the
 * failure. sendCancelRequest cancels an order and then reloads the history, so order states are
 * current again.
 */
package com.app.tgtg.activities.tabmepage.contactus

import analytics.EventTrackingManager
import android.app.Application
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.contactus.ContactUsSelection
import app.contactus.ContactUsState
import app.contactus.ContactUsTopic
import app.contactus.ContactUsTopicGroup
import app.contactus.WrongTopicType
import app.orders.OrderRepository
import app.tracking.DeliveryMethodMappings
import app.tracking.UserRepository
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.support.response.ConsumerSupportResponse
import com.app.tgtg.model.remote.support.response.SupportRequest
import events.ErrorEvent
import kotlinx.coroutines.launch

class ContactUsViewModel(
    application: Application,
    val savedStateHandle: SavedStateHandle,
    val orderRepository: OrderRepository,
    val eventTrackingManager: EventTrackingManager,
    val deliveryMethodMappings: DeliveryMethodMappings,
    val userRepository: UserRepository
) : AndroidViewModel(application) {
    /** Set when the attachments screen closed the form. */
    var closed = false
    val attachments: MutableList<Uri> = ArrayList()
    var orders: List<Order> = emptyList()
    var selectedOrder: Order? = null
    var username = ""
    /**
     * A private val, so it is the one selection object for the view model's whole life; submit,
     * isComplete and wrongTopicType all read its subTopic.
     */
    private val selection = ContactUsSelection(ContactUsTopicGroup(ContactUsTopic.entries))

    val state = MutableLiveData(ContactUsState.FORM)
    val sending = MutableLiveData<Boolean>()
    val contentCompleted = MutableLiveData<Boolean>()
    val error = MutableLiveData<Throwable>()
    val wrongTopic = MutableLiveData<WrongTopicType>()
    val supportResponse = MutableLiveData<ConsumerSupportResponse>()

    fun currentSelection(): ContactUsSelection? = selection

    /** The user's orders (the order history), to pick the one the message is about. */
    fun loadOrders() {
        viewModelScope.launch {
            orderRepository.getOrderHistory()
                .onSuccess { history ->
                    orders = history.months.flatMap { it.orderList }
                    // Re-points the choice at the fresh order with the same id, so wrongTopicType
                    // sees its current state. For example, a chosen order with id "A" that is now
                    // cancelled is replaced by the reloaded "A". If "A" is not in the new list,
                    // the old object is kept, and a null choice stays null.
                    selectedOrder = selectedOrder?.let { chosen -> orders.firstOrNull { it.orderId == chosen.orderId } ?: chosen }
                    contentCompleted.value = true
                }
                .onFailure { error.value = it }
        }
    }

    /** An order and a topic are needed before a request goes out. */
    fun isComplete() = selectedOrder != null && selection.subTopic != ContactUsTopic.NONE

    /** A topic the app handles itself: an order that is no longer active can't be cancelled, an active one isn't missed yet. */
    fun wrongTopicType(): WrongTopicType? {
        // A null selectedOrder counts as not active, so CANCEL_ORDER with no order yields
        // WrongTopicType.CANCEL_ORDER.
        val active = selectedOrder?.state == OrderState.ACTIVE
        return when (selection.subTopic) {
            ContactUsTopic.CANCEL_ORDER -> if (active) null else WrongTopicType.CANCEL_ORDER
            ContactUsTopic.MISSED_COLLECTION -> if (active) WrongTopicType.MISSED_COLLECTION else null
            else -> null
        }
    }

    fun submit(message: String) {
        // Set synchronously, before the coroutine starts, so the screen can show progress at once.
        sending.value = true
        viewModelScope.launch {
            val request = SupportRequest(
                selectedOrder?.orderId, selection.subTopic.name,
                selection.reason.takeIf { it.ordinal > 0 }?.name, message
            )
            orderRepository.sendSupportRequest(request)
                .onSuccess { supportResponse.value = it }
                .onFailure { error.value = it }
            // Reached after either outcome, so sending returns to false whether the request
            // succeeded or failed.
            sending.value = false
        }
    }

    fun sendCancelRequest(orderId: String) {
        // Falls back to selectedOrder when the id is not in orders. When neither exists, nothing
        // is launched.
        val order = orders.firstOrNull { it.orderId == orderId } ?: selectedOrder ?: return
        viewModelScope.launch {
            val result = orderRepository.cancelOrder(order)
            if (result is ErrorEvent) error.value = result.throwable
            // Runs after either result so that orders and selectedOrder pick up the changed state.
            // loadOrders starts its own coroutine.
            loadOrders()
        }
    }
}
