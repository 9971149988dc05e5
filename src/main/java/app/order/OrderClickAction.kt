/*
 * Handles the three click kinds on an order overview, chosen by mode. Mode 0 asks the user to
 * confirm cancelling the order, after checking for a network connection. Mode 1 shows the order's
 * collection info in an information popup. Any other mode builds a list of seven help desk topics
 * and opens the help center for the current order with a slide transition. Modes 0 and 2 need the
 * module's context to be an OrderActivity. Mode 1 accepts any Activity.
 */
package app.order

import android.app.Activity
import android.view.View
import android.widget.Toast
import com.app.tgtg.R
import com.app.tgtg.activities.helpdesk.HelpCenterActivity
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.model.remote.Order
import android.content.Intent
import da.CancelOrderAction
import app.util.AppUtils
import v8.HelpCenterEntry
import v8.HelpCenterSource
import helpdesk.HelpDeskConstant
import app.checkout.overview.ConfirmPopupBuilder

class OrderClickAction(private val orderView: OrderOverviewModule, private val mode: Int) : Function1<View, Unit> {
    override fun invoke(view: View) {
        onClick(view)
    }

    fun onClick(view: View) {
        when (mode) {
            0 -> {
                val orderActivity = orderView.getContext() as OrderActivity
                // With no connection, a long toast is shown and no popup opens, so cancelling can
                // only start while online.
                if (!AppUtils.isNetworkAvailable(orderActivity)) {
                    Toast.makeText(
                        orderActivity,
                        R.string.generic_error_unable_to_connect_to_internet_please_try_again_later,
                        Toast.LENGTH_LONG).show()
                    return
                }
                val confirmPopupBuilder = ConfirmPopupBuilder(orderActivity)
                confirmPopupBuilder.setTitleRes(R.string.cancel_order_popup_title)
                confirmPopupBuilder.setPositiveTextRes(R.string.cancel_order_popup_positive_btn)
                confirmPopupBuilder.setPositiveBackgroundRes(R.drawable.button_primary_warning_bg_states)
                // The popup runs the cancel action only when the user taps the positive button;
                // the negative button has no handler set here.
                confirmPopupBuilder.onPositiveClick = CancelOrderAction(orderActivity, 3)
                confirmPopupBuilder.setNegativeTextRes(R.string.cancel_order_popup_negative_btn)
                confirmPopupBuilder.show()
                return
            }
            1 -> {
                // A plain Activity cast is enough here because this branch uses only the popup and
                // no OrderActivity methods.
                val context = orderView.getContext() as Activity
                val confirmPopupBuilder = ConfirmPopupBuilder(context)
                confirmPopupBuilder.setTitleRes(R.string.order_what_is_next_important_title)
                // The not-null assertion throws NullPointerException if the module has no order
                // bound when this popup is opened.
                confirmPopupBuilder.message = orderView.order!!
                    .itemCollectionInfo
                // No negative button is set, so this popup offers one button only.
                confirmPopupBuilder.setPositiveTextRes(R.string.allergens_popup_positive_button)
                confirmPopupBuilder.show()
                return
            }
            else -> {
                val orderActivity = orderView.getContext() as OrderActivity
                val helpCenterSource = HelpCenterSource.ORDER
                // The activity's help desk accessor is called before each topic is fetched.
                val topics = arrayListOf(
                    run { orderActivity.getHelpDeskConstant(); HelpDeskConstant.firstOrderTopic() },
                    run { orderActivity.getHelpDeskConstant(); HelpDeskConstant.secondOrderTopic() },
                    run { orderActivity.getHelpDeskConstant(); HelpDeskConstant.thirdOrderTopic() },
                    run { orderActivity.getHelpDeskConstant(); HelpDeskConstant.fourthOrderTopic() },
                    run { orderActivity.getHelpDeskConstant(); HelpDeskConstant.fifthOrderTopic() },
                    run { orderActivity.getHelpDeskConstant(); HelpDeskConstant.sixthOrderTopic() },
                    run { orderActivity.getHelpDeskConstant(); HelpDeskConstant.seventhOrderTopic() },
                )
                // Returns without opening the help center if the view model has no order. By then
                // the topic list is already built and discarded.
                val order = orderActivity.getViewModel().order.value as Order? ?: return
                // The entry bundles the title resource, the ORDER source, the seven topics and the
                // order; it is passed to the help center as the "helpcenter" extra.
                val helpCenterEntry = HelpCenterEntry(R.string.helpdesk_topic_my_order, helpCenterSource, topics, order)
                val intent = Intent(orderActivity, HelpCenterActivity::class.java)
                intent.putExtra("helpcenter", helpCenterEntry)
                orderActivity.startActivity(intent)
                orderActivity.overridePendingTransition(
                    R.anim.slide_in_from_right_to_left,
                    R.anim.slide_out_from_right_to_left)
                return
            }
        }
    }
}
