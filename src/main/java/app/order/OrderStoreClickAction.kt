/*
 * Handles clicks on an order's store or order entry, chosen by mode. Mode 0 passes the order's ID
 * to the OrderActivity's order action handler. Mode 1 opens the order's store from any Activity
 * with a slide transition. Any other mode opens the store with no transition, and only if the
 * context is an OrderActivity.
 */
package app.order

import android.app.Activity
import android.view.View
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.model.remote.Order
import rm.ContentNavigator

class OrderStoreClickAction(
    private val orderView: OrderOverviewModule,
    private val order: Order,
    private val mode: Int) : (View) -> Unit {

    override fun invoke(view: View) {
        onClick(view)
    }

    fun onClick(view: View) {
        when (mode) {
            0 -> {
                (orderView.getContext() as OrderActivity).handleOrderAction(this.order.getOrderId())
            }
            1 -> {
                ContentNavigator.openStore(
                    orderView.getContext() as Activity,
                    order.getStoreId(),
                    null,
                    null,
                    null,
                    null,
                    60)
                (orderView.getContext() as Activity).overridePendingTransition(
                    R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
            }
            else -> {
                // A safe cast is used here, so a click from a different context does nothing
                // instead of crashing.
                var orderActivity = orderView.getContext() as? OrderActivity
                if (orderActivity != null) {
                    var order: Order = this.order
                    ContentNavigator.openStore(orderActivity, order.getStoreId(), null, null, null, null, 60);
                }
            }
        }
    }

}
