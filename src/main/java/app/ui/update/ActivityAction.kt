/*
 * Picks an action by kind: 0 logs the user out to LoginActivity and finishes the activity; any
 * other kind returns PlayUpdateService.create's result, which is the activity's lazy
 * AppUpdateManager.
 */
package app.ui.update

import android.content.Intent
import com.app.tgtg.R
import com.app.tgtg.activities.login.LoginActivity

class ActivityAction(val activity: AppUpdateActivity, val kind: Int) : () -> Any {

    override fun invoke(): Any = when (kind) {
        0 -> {
            val intent = Intent(activity, LoginActivity::class.java)
            // NEW_TASK plus CLEAR_TASK empties the back stack, so Back can't reach the old
            // screens.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra("unauthorized", true)
            intent.putExtra("deleted", false)
            intent.putExtra("fromLogout", true)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.rotate_in, R.anim.rotate_out)
            activity.finish()
        }
        else -> PlayUpdateService.create(activity)
    }
}
