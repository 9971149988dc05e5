/*
 * Reserves, pays and cancels orders through the API, recording each success in PurchaseState and
 * the "pendingOrderId" setting. A PAID payment drops that setting and refreshes the active orders,
 * and any other state is tracked as a debug event. Failed calls return their Result with nothing
 * changed locally.
 */
package app.tracking

import analytics.AnalyticsEvent
import analytics.AnalyticsKey
import analytics.EventTrackingManager
import app.api.ApiService
import app.local.LocalSettings
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.payment.request.CreateOrderRequest
import com.app.tgtg.model.remote.payment.request.PayOrderRequest
import com.app.tgtg.model.remote.payment.response.PaymentResponse

/** Buying an item: reserve it (an order), pay the order, or give the reservation up. */
class PurchaseRepository(
    val apiService: ApiService,
    val userRepository: UserRepository,
    val localSettings: LocalSettings,
    val purchaseState: PurchaseState,
    val eventTrackingManager: EventTrackingManager,
) {
    /**
     * The order id stays under pendingOrderId until a PAID payment or a successful cancellation
     * removes it.
     */
    suspend fun reserve(itemId: String, quantity: Int): Result<Order> =
        apiService.createOrder(CreateOrderRequest(itemId, quantity)).onSuccess {
            purchaseState.reservedOrder = it
            localSettings.putString("pendingOrderId", it.orderId)
        }

    /** Pays [orderId]; a declined payment is a success carrying state DECLINED. */
    suspend fun pay(orderId: String, request: PayOrderRequest): Result<PaymentResponse> =
        apiService.payOrder(orderId, request).onSuccess {
            purchaseState.lastPaymentState = it.state
            if (it.state == "PAID") {
                localSettings.remove("pendingOrderId")
                userRepository.getOrders()
            } else {
                // Uses the server's reason when there is one, else the state: with a null reason
                // and state DECLINED, DECLINED is sent as the status code.
                eventTrackingManager.trackEvent(AnalyticsEvent.DEBUG_PAYMENT_FAILED, AnalyticsKey.STATUS_CODE, it.reason ?: it.state)
            }
        }

    suspend fun cancelReservation(orderId: String) =
        apiService.cancelOrder(orderId).onSuccess {
            purchaseState.clear()
            localSettings.remove("pendingOrderId")
        }
}
