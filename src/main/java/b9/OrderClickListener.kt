package b9

import android.content.Intent
import android.view.View
import com.app.tgtg.model.remote.Order

/** Kind 5: an order history row opens its order's page. */
class OrderClickListener(private val source: Any, private val kind: Int, private val order: Order) : View.OnClickListener {
    override fun onClick(view: View) {
        val context = view.context
        context.startActivity(
            Intent().setClassName(context, "com.app.tgtg.activities.orderview.OrderActivity").putExtra("ORDERID", order.orderId)
        )
    }
}
