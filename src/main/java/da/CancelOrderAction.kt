package da

import com.app.tgtg.activities.orderview.OrderActivity

/** Kind 3: the confirmed cancellation of the order page's order. */
class CancelOrderAction(private val activity: OrderActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        activity.getViewModel().cancelOrder()
    }
}
