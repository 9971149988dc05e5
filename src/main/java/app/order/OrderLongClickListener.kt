/*
 * Copies the order's ID to the clipboard as plain text on a long press, then confirms with a short
 * toast.
 */
package app.order

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Toast
import com.app.tgtg.R
import com.app.tgtg.model.remote.Order

/** A long press on the order ID copies it. */
class OrderLongClickListener(private val view: OrderStatusView, private val order: Order) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        copyOrderId(view.context, order.orderId)
        // Returning true consumes the long press, so no ordinary click follows it.
        return true
    }

    companion object {
        /**
         * Static, so Java callers and code without a listener instance can copy an ID the same
         * way.
         */
        @JvmStatic
        fun copyOrderId(context: Context, orderId: String) {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The "orderId" label only describes the clip; pasting gives just the ID text.
            clipboard.setPrimaryClip(ClipData.newPlainText("orderId", orderId))
            Toast.makeText(context, R.string.order_id_copied, Toast.LENGTH_SHORT).show()
        }
    }
}
