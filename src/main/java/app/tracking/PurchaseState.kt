package app.tracking

import com.app.tgtg.model.remote.Order

/** The purchase under way: the reserved order and what the last payment answered. */
class PurchaseState {
    @Volatile
    var reservedOrder: Order? = null

    @Volatile
    var lastPaymentState: String? = null

    fun clear() {
        reservedOrder = null
        lastPaymentState = null
    }
}
