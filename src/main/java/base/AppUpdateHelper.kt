package base

import android.app.Activity
import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import app.ui.update.PlayUpdateService
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability

/** The activity's in-app update manager (Play in-app updates), created on first use. */
class AppUpdateHelper(context: Context) {
    val updateManager: AppUpdateManager by lazy { PlayUpdateService.create(context) }

    fun getUpdateInfo(): Task<AppUpdateInfo> = updateManager.appUpdateInfo

    /** Starts an immediate update when one is available and allowed (request 1268). */
    fun startUpdate(activity: Activity) {
        getUpdateInfo().addOnSuccessListener { info ->
            if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
            ) {
                updateManager.startUpdateFlowForResult(info, AppUpdateType.IMMEDIATE, activity, 1268)
            }
        }
    }

    /** Offers a flexible update when one is available (request 1269). */
    fun startFlexibleUpdate(activity: Activity) {
        getUpdateInfo().addOnSuccessListener { info ->
            if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
            ) {
                updateManager.startUpdateFlowForResult(info, AppUpdateType.FLEXIBLE, activity, 1269)
            }
        }
    }
}
