package b9

import android.content.Intent
import android.view.View
import com.app.tgtg.activities.rating.RatingActivity
import com.app.tgtg.activities.tabmepage.impact.orderList.OrderListActivity
import com.app.tgtg.model.remote.Order

/** Kind 5: an order history row opens its order's page, or the rating screen when the order can still be rated. */
class OrderClickListener(private val source: Any, private val kind: Int, private val order: Order) : View.OnClickListener {
    override fun onClick(view: View) {
        val context = view.context
        if (order.canBeRated && !order.isRated && context is OrderListActivity) {
            context.orderLauncher.launch(Intent(context, RatingActivity::class.java).putExtra("orderId", order.orderId))
            return
        }
        context.startActivity(
            Intent().setClassName(context, "com.app.tgtg.activities.orderview.OrderActivity").putExtra("ORDERID", order.orderId)
        )
    }
}
