package app.order

import android.app.AlertDialog
import android.view.View
import com.app.tgtg.R
import com.app.tgtg.model.remote.Order

/**
 * (order, view): a click on the short order ID shows the whole ID. (view, order): the info icon of
 * the refund timeline explains when the money is back.
 */
class OrderClickAction2 private constructor(
    private val view: OrderStatusView,
    private val order: Order,
    private val showInfo: Boolean,
) : (View) -> Unit {
    constructor(order: Order, view: OrderStatusView) : this(view, order, false)
    constructor(view: OrderStatusView, order: Order) : this(view, order, true)

    override fun invoke(clicked: View) {
        if (!showInfo) {
            view.binding.tvOrderID.text = view.context.getString(R.string.order_status_order_id)
            view.binding.bigOrderId.text = order.orderId
            return
        }
        AlertDialog.Builder(view.context)
            .setMessage(view.context.getString(R.string.order_status_reversal_info).format(order.expectedBankDays))
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
