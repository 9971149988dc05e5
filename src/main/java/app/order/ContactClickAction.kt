/*
 * Routes a view click either to the contact form for the current order or to the host view's own
 * click handling, chosen by the mode given at construction. Mode 0 takes the order from the host
 * activity's view model and wraps it in contact entry data. It then starts the contact screen for
 * a result with a slide transition. Any other mode passes the click to OrderHostView.handleClick.
 */
package app.order

import android.content.Intent
import android.view.View
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.activities.tabmepage.contactus.ContactUsActivity
import com.app.tgtg.model.remote.Order
import bb.ContactEntryData
import bb.ContactReason
import bb.ContactUserType

class ContactClickAction(private val mode: Int, private val host: OrderHostView) :
    Function1<View, Unit> {
    override fun invoke(view: View) {
        onClick(view)
    }

    fun onClick(view: View) {
        when (mode) {
            0 -> {
                // The cast throws ClassCastException if the host is attached to any context other
                // than an OrderActivity.
                val orderActivity = host.getContext() as OrderActivity
                // If the view model has no order yet, the click does nothing.
                val order = orderActivity.getViewModel().order.value as Order? ?: return
                val contactEntryData = ContactEntryData(
                    ContactUserType.CONSUMER,
                    ContactReason.BAD_ORDER_EXPERIENCE,
                    true,
                    null,
                    order,
                    true,
                    "order",
                    )
                val intent = Intent(orderActivity, ContactUsActivity::class.java)
                intent.putExtra("entryData", contactEntryData)
                orderActivity.startActivityForResult(intent, 1000)
                orderActivity.overridePendingTransition(
                    R.anim.slide_in_from_right_to_left,
                    R.anim.slide_out_from_right_to_left)
            }
            else -> OrderHostView.handleClick(host, view)
        }
    }
}
