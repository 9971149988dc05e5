/*
 * Handles update-info and server-message results for AppUpdateActivity, with the behaviour chosen
 * by kind. Kind 0 starts a flexible Play update. Kind 1 takes a Boolean message signal and opens
 * ServerMessageActivity; for a blocked app it first tries an immediate update. Other kinds resume
 * a developer-triggered immediate update. Immediate flows use request 1268, and a cancel or
 * failure on that request finishes the activity.
 */
package app.ui.update

import android.content.Intent
import android.content.IntentSender
import app.di.FavoriteAnimationEndListener
import app.manager.ServerMessageManager
import com.app.tgtg.activities.ServerMessageActivity
import com.google.android.gms.tasks.Task
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability

class AppUpdateCallback(val activity: AppUpdateActivity, val kind: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> handleUpdateState(value as AppUpdateInfo)
            1 -> {
                // A false signal does nothing; ServerMessageActivity itself is skipped, so the
                // screen never opens on top of itself.
                if (value as Boolean) {
                    if (activity is ServerMessageActivity) return
                    // Any Exception thrown while reading the manager or starting the screen is
                    // dropped, which leaves the current screen in place.
                    try {
                        val manager = ServerMessageManager.instance
                        if (manager.blockApp || manager.hasMessage) {
                            val intent = Intent(activity, ServerMessageActivity::class.java)
                            intent.putExtra("MESSAGE_URL", manager.currentMessage().openMessageUrl)
                            intent.putExtra("BLOCK_APP", manager.blockApp)
                            // When the app is blocked, fresh update info is fetched first, and
                            // updateOrOpen picks between an immediate update and the message
                            // screen.
                            if (manager.blockApp) {
                                val task: Task<AppUpdateInfo> = activity.getAppUpdateManager().appUpdateInfo
                                val dispatcher: (Any?) -> Unit = { updateOrOpen(it as AppUpdateInfo, intent) }
                                task.addOnSuccessListener(FavoriteAnimationEndListener(5, dispatcher))
                            } else {
                                // When the app is not blocked, the message opens on top under
                                // request 911 and this activity stays; onActivityResult does not
                                // act on 911.
                                activity.startActivityForResult(intent, 911)
                            }
                        }
                    } catch (e: Exception) {
                        // ignore
                    }
                }
            }
            else -> handleUpdateState(value as AppUpdateInfo)
        }
    }

    fun handleUpdateState(info: AppUpdateInfo) {
        when (kind) {
            0 -> {
                // A flexible update starts only when one is available and allowed. Request 1269 is
                // not handled in onActivityResult.
                if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                    if (info.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE))) {
                        try {
                            // the update manager is created before the flow starts
                            activity.getAppUpdateManager()
                            activity.getAppUpdateManager().startUpdateFlowForResult(info, AppUpdateType.FLEXIBLE, activity, 1269)
                        } catch (e: IntentSender.SendIntentException) {
                            // A failed start is only logged, and the activity stays as it is.
                            e.printStackTrace()
                        }
                    }
                }
            }
            else -> {
                // This state means an immediate update was started and not finished, for example
                // after the user left mid-update; the flow below resumes it.
                if (info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                    try {
                        // the update manager is created before the flow starts
                        activity.getAppUpdateManager()
                        // Request 1268 is checked in onActivityResult: a cancel or a failed update
                        // finishes the activity.
                        activity.getAppUpdateManager().startUpdateFlowForResult(info, AppUpdateType.IMMEDIATE, activity, 1268)
                    } catch (e: IntentSender.SendIntentException) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * A blocked app: an available immediate update starts (request 1268); otherwise, or when the
     * flow can't start, the message screen opens in place of this one.
     */
    private fun updateOrOpen(appUpdateInfo: AppUpdateInfo, intent: Intent) {
        // Both checks must pass; an update that is available but does not allow IMMEDIATE opens
        // the message screen instead.
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE))) {
            try {
                activity.getAppUpdateManager().startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, activity, 1268)
                // Returns so the message screen is not opened while the update flow runs.
                return
            } catch (e: IntentSender.SendIntentException) {
                e.printStackTrace()
            }
        }
        activity.startActivity(intent)
        // finish removes the blocked screen, so Back can't lead back to it.
        activity.finish()
    }
}
