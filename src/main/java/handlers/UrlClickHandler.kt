package handlers

import android.content.Intent
import com.app.tgtg.activities.helpdesk.HelpCenterActivity
import com.app.tgtg.activities.tabmepage.contactus.ContactUsActivity

/**
 * Kind 23: the duplicate-request popup's "see my request": the help center, where the user's open
 * support request [requestId] is followed, and the form closes.
 */
class UrlClickHandler(val activity: ContactUsActivity, val kind: Int, val requestId: String) : () -> Unit {
    override fun invoke() {
        activity.startActivity(Intent(activity, HelpCenterActivity::class.java).putExtra("supportRequestId", requestId))
        activity.finish()
    }
}
