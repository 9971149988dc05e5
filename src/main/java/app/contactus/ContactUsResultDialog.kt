/*
 * Hides the activity's progress bar, then shows a confirm popup whose title depends on the state
 * and which gets a description only for CANCELLED.
 */
package app.contactus

import app.checkout.overview.ConfirmPopupBuilder
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.contactus.ContactUsActivity

/** The outcome popup of a sent request; its button runs [positiveBtnAction]. */
class ContactUsResultDialog(val activity: ContactUsActivity) {
    var positiveBtnAction: Runnable? = null

    fun show(state: ContactUsState) {
        activity.hideProgressBar()
        with(ConfirmPopupBuilder(activity)) {
            setTitleRes(if (state == ContactUsState.CANCELLED) R.string.contact_us_order_cancelled_title else R.string.contact_us_message_sent)
            if (state == ContactUsState.CANCELLED) setMessageRes(R.string.contact_us_order_cancelled_description)
            setPositiveTextRes(R.string.contact_us_error_submit_popup_okay_btn)
            // Reads positiveBtnAction at click time, so an action set after show() still runs; if
            // none is set, the button does nothing.
            onPositiveClick = { this@ContactUsResultDialog.positiveBtnAction?.run() }
            show()
        }
    }
}
