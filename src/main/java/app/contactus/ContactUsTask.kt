/*
 * Runs one follow-up action on the contact-us activity, chosen by action. REFRESH_CONTENT reloads
 * content, CANCEL_ORDER cancels the selected order and then reloads, and any other value switches
 * the screen to the general helper text with an OK button.
 */
package app.contactus

import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.tabmepage.contactus.ContactUsActivity

class ContactUsTask(val activity: ContactUsActivity, val action: Int) : Runnable {
    override fun run() {
        when (action) {
            REFRESH_CONTENT -> activity.refreshContent()
            CANCEL_ORDER -> {
                activity.apply {
                    // The cancel request is sent only when a selected order with a non-null id
                    // exists. The flag and the refresh below happen either way.
                    vm.selectedOrder?.orderId?.let { orderId ->
                        vm.sendCancelRequest(orderId)
                    }
                    MainActivity.shouldRefreshVouchers = true
                    refreshContent()
                }
            }
            else -> {
                activity.apply {
                    setToolBarTvTitle(R.string.contact_us_helper_box_general_title)
                    setTvDescription(R.string.contact_us_helper_box_general_description)
                    showOkButton()
                }
            }
        }
    }

    companion object {
        const val REFRESH_CONTENT = 0x0
        const val CANCEL_ORDER = 0x1
    }
}
