package app.ui.update

import android.content.Intent
import android.content.IntentSender
import app.di.FavoriteAnimationEndListener
import app.manager.ServerMessageManager
import app.ui.dispatch.LambdaDispatcher
import com.app.tgtg.activities.ServerMessageActivity
import k0.y_2

class AppUpdateCallback(val activity: AppUpdateActivity, val kind: Int) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            // Kinds 0 and 2 both go to handleUpdateState; kind 2 takes its else branch.
            0 -> handleUpdateState(p1 as pi.a_2)
            1 -> {
                if (p1 as Boolean) {
                    // An activity that is already the message screen does not open another copy of
                    // itself.
                    if (activity is ServerMessageActivity) return
                    try {
                        val manager = ServerMessageManager.instance
                        if (manager.blockApp || manager.hasMessage) {
                            val intent = Intent(activity, ServerMessageActivity::class.java)
                            intent.putExtra("MESSAGE_URL", manager.currentMessage().openMessageUrl)
                            intent.putExtra("BLOCK_APP", manager.blockApp)
                            // When the app is blocked, the message screen is launched from a
                            // listener on the update manager task instead of being started right
                            // away.
                            if (manager.blockApp) {
                                val task: y_2 = activity.getAppUpdateManager().a()
                                val dispatcher = LambdaDispatcher(activity, 8, intent)
                                task.b(FavoriteAnimationEndListener(5, dispatcher))
                            } else {
                                // onActivityResult only acts on 1268, so a result for 911 does not
                                // close this activity.
                                activity.startActivityForResult(intent, 911)
                            }
                        }
                    } catch (e: Exception) {
                        // ignore
                    }
                }
            }
            else -> handleUpdateState(p1 as pi.a_2)
        }
    }

    fun handleUpdateState(info: pi.a_2) {
        when (kind) {
            0 -> {
                // Mode 0 starts only when the state is 2 and the lookup for mode 0 returns
                // non-null. Request 1269 is not handled in onActivityResult.
                if (info.a == 2) {
                    if (info.a(pi.r_2.a(0)) != null) {
                        try {
                            // the update manager is created before the flow starts
                            activity.getAppUpdateManager()
                            pi.e_2.c(info, 0, activity, 1269)
                        } catch (e: IntentSender.SendIntentException) {
                            e.printStackTrace()
                        }
                    }
                }
            }
            else -> {
                if (info.a == 3) {
                    try {
                        // the update manager is created before the flow starts
                        activity.getAppUpdateManager()
                        // Request 1268 is checked in onActivityResult: a cancel or a result of 1
                        // finishes the activity.
                        pi.e_2.c(info, 1, activity, 1268)
                    } catch (e: IntentSender.SendIntentException) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}
