package app.orders

import analytics.EventTrackingManager
import android.content.Context
import app.api.ApiService
import app.tracking.UserRepository
import com.app.tgtg.gateway.local.FavouriteReceiptDao
import com.app.tgtg.gateway.local.ReceiptItemDao
import com.app.tgtg.gateway.local.ReceiptItemEntity
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.OrderHistory
import com.app.tgtg.model.remote.order.AbortState
import com.app.tgtg.model.remote.order.OrderRatingItem
import com.app.tgtg.model.remote.support.response.ConsumerSupportResponse
import com.app.tgtg.model.remote.support.response.SupportRequest
import events.ErrorEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

/**
 * One order at a time for the order screen: loads it (keeping a copy in the receipt items table
 * for when the server cannot be reached), refreshes, redeems and cancels it. Each action answers
 * the order screen's state: the updated [Order], or an [ErrorEvent].
 */
class OrderRepository(
    val context: Context,
    val favouriteReceiptDao: FavouriteReceiptDao,
    val receiptItemDao: ReceiptItemDao,
    val apiService: ApiService,
    val userRepository: UserRepository,
    val eventTrackingManager: EventTrackingManager,
) {
    private val json = Json { ignoreUnknownKeys = true; encodeDefaults = true }

    // The database is not read or written on the main thread.
    private suspend fun keep(order: Order) = withContext(Dispatchers.IO) {
        receiptItemDao.deleteForOrder(order.orderId)
        receiptItemDao.insert(ReceiptItemEntity(order.orderId, order.itemId.orEmpty(), json.encodeToString(Order.serializer(), order)))
    }

    private suspend fun kept(orderId: String): Order? = withContext(Dispatchers.IO) {
        receiptItemDao.getForOrder(orderId).firstOrNull()
            ?.let { runCatching { json.decodeFromString(Order.serializer(), it.json) }.getOrNull() }
    }

    /** The order from the server, else the kept copy; null when neither is there. */
    suspend fun loadOrder(orderId: String): Order? =
        apiService.getOrder(orderId).onSuccess { keep(it) }.getOrNull() ?: kept(orderId)

    /** Fetches the order's current state (after a payment or a status change). */
    suspend fun processOrder(order: Order): Any {
        val fresh = apiService.getOrder(order.orderId).getOrElse { return ErrorEvent(it) }
        keep(fresh)
        return fresh
    }

    suspend fun redeemOrder(orderId: String): Any {
        val redeemed = apiService.redeemOrder(orderId).getOrElse { return ErrorEvent(it) }
        keep(redeemed)
        userRepository.getOrders()
        return redeemed
    }

    /** Cancels the order; on success answers the order as it now stands. */
    suspend fun cancelOrder(order: Order): Any {
        val abort = apiService.cancelOrder(order.orderId).getOrElse { return ErrorEvent(it) }
        if (abort.state == AbortState.CANNOT_ABORT_PAID_ORDER) {
            return ErrorEvent(IllegalStateException("Order ${order.orderId} is paid and cannot be cancelled"))
        }
        userRepository.getOrders()
        return processOrder(order)
    }

    /** Forgets the kept copy of a finished order. */
    suspend fun clearOrder(order: Order) = withContext(Dispatchers.IO) {
        receiptItemDao.deleteForOrder(order.orderId)
    }

    /**
     * Sends a message to support. The answer's state tells the contact screen what happened
     * (e.g. ORDER_CANCELLED, or a request already open for this order).
     */
    suspend fun sendSupportRequest(request: SupportRequest): Result<ConsumerSupportResponse> =
        apiService.sendSupportRequest(request).onSuccess {
            if (it.supportRequestState == "ORDER_CANCELLED") userRepository.getOrders()
        }

    suspend fun getOrderHistory(): Result<OrderHistory> = apiService.getOrderHistory()

    /** Sends the user's rating of [orderId]. */
    suspend fun rateOrder(orderId: String, rating: OrderRatingItem): Result<Unit> = apiService.rateOrder(orderId, rating)
}
