/*
 * One click handler for InviteFriendsActivity where type picks the action: 0 goes back through the
 * back-press dispatcher, any other value opens the user-referral terms page.
 */
package invitefriends

import android.view.View
import android.widget.Toast
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.userreferral.InviteFriendsActivity
import navigator.ContentNavigator
import app.util.AppUtils

class InviteFriendsClickListener(private val activity: InviteFriendsActivity, private val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // Other types need connectivity: with a network the terms URL from the app config opens as
        // a web page, and without one a short toast reports the connection error.
        when (type) {
            0 -> activity.onBackPressedDispatcher.onBackPressed()

            else -> if (AppUtils.isNetworkAvailable(activity)) {
                ContentNavigator.openWebPage(
                        activity, "termsAndConditionsUserReferral", activity.getViewModel().userRepository.getAppConfig().userReferralTermsUrl, R.string.user_referral_invite_friend_faq_terms, true
                )
            } else {
                Toast.makeText(activity, activity.getString(R.string.generic_error_unable_to_connect_to_internet_please_try_again_later), Toast.LENGTH_SHORT).show()
            }
        }
    }

}
