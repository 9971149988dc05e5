package app.contactus

import com.app.tgtg.activities.tabmepage.contactus.ContactUsActivity

/**
 * Popup buttons of the contact form: 3 the duplicate-request popup's "close", 5 the wrong-topic popup's
 * button. Both leave the form, as the request is not needed.
 */
class ContactUsClickAction(val activity: ContactUsActivity, val kind: Int) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
