/*
 * Observer callback for InviteFriendsActivity whose type decides how the emitted value is read:
 * type 0 treats it as a nullable Boolean that shows or hides the progress dialog, any other type
 * as a ButtonAction error.
 */
package invitefriends

import android.view.View
import com.app.tgtg.activities.tabmepage.userreferral.InviteFriendsActivity
import errors.ButtonAction

class InviteFriendsResultHandler(private val activity: InviteFriendsActivity, private val type: Int) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (type) {
            // A null value is ignored, leaving the dialog as it is.
            0 -> {
                (value as Boolean?)?.let { isShowingProgress ->
                    if (isShowingProgress) {
                        activity.getProgressDialog().show(activity.binding.rootLayout)
                    } else {
                        activity.getProgressDialog().hide()
                    }
                }
            }

            else -> {
                // A value that is not a ButtonAction fails this cast with a ClassCastException.
                val genericErrorAction = value as ButtonAction

                activity.getProgressDialog().hide()
                activity.binding.loyaltyStampTwo.visibility = View.GONE
                activity.binding.ivInfo.visibility = View.VISIBLE
                activity.binding.ivInfo.showError(genericErrorAction)
            }
        }
    }

}
