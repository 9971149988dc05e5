/*
 * Reacts to observed values for the opt-in screen. Kind 0 turns navigation events into screen
 * transitions. Any other kind turns the permission-request flag into a system permission request,
 * an explanatory popup or closing the screen. Navigation chooses between replacing the screen,
 * opening a follow-up over it, or closing it, based on presentedModally, skipFollowUp and
 * optInClicked.
 */
package app.optin

import android.os.Build
import androidx.lifecycle.Observer
import app.checkout.overview.ConfirmPopupBuilder
import events.NavigationEvent as Event
import app.settings.AppSettings
import com.app.tgtg.R
import com.app.tgtg.activities.login.optin.OptInActivity

/**
 * Observer for the navigation events and the permission request state of [OptInActivity].
 */
class OptInStateObserver(
    val activity: OptInActivity,
    val kind: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            // Navigation event
            0 -> {
                // Values that are not navigation events are ignored.
                if (value is Event) {
                    val event = value
                    val activity = activity
                    val presentedModally = activity.presentedModally
                    // A screen that is not modal is replaced by the event's screen. A modal screen
                    // where the user opted in and the follow-up is not skipped marks opt-in as
                    // complete and opens the event's screen while staying open. Otherwise the
                    // modal screen closes with a slide-down. For example, presentedModally true,
                    // skipFollowUp false and optInClicked false take the last branch.
                    if (!presentedModally) {
                        activity.finish()
                        activity.startActivity(event.createIntent(activity))
                        activity.overridePendingTransition(
                            R.anim.slide_in_from_right_to_left,
                            R.anim.slide_out_from_right_to_left
                        )
                    } else if (presentedModally && !activity.skipFollowUp && activity.optInClicked) {
                        AppSettings.setOptInCompleted(true)
                        activity.startActivity(event.createIntent(activity))
                        activity.overridePendingTransition(
                            R.anim.slide_in_from_right_to_left,
                            R.anim.slide_out_from_right_to_left
                        )
                    } else {
                        activity.finish()
                        activity.overridePendingTransition(
                            R.anim.stay,
                            R.anim.slide_out_from_top_to_bottom
                        )
                    }
                }
            }

            // Permission request state (Boolean)
            else -> {
                if (value as Boolean) {
                    val activity = activity
                    // The runtime request is made only on Android 13 (TIRAMISU) and later, and
                    // only if CallbackAdapter has not stored the permission as permanently denied.
                    // The return then skips the popup.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        if (!AppSettings.appsettings.getBoolean("notificationPermissionPermanentlyDenied", false)) {
                            activity.requestPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
                            return
                        }
                    }
                    // Permission can't be requested: explain and offer the system settings instead
                    val builder = ConfirmPopupBuilder(activity)
                    builder.setTitle(R.string.order_card_push_alert_title)
                    builder.setDescription(R.string.order_card_push_alert_description)
                    builder.setPositiveButton(R.string.order_card_push_alert_positive_btn)
                    // The positive button opens the notification settings, since the permission
                    // can no longer be requested in the app.
                    builder.positiveBtnAction = { activity.openNotificationSettings() }
                    builder.setNegativeButton(R.string.order_card_push_alert_negative_btn)
                    builder.cancelable = false
                    builder.show()
                } else {
                    // A false value closes the screen with the same slide-down used when a modal
                    // screen is dismissed.
                    activity.finish()
                    activity.overridePendingTransition(
                        R.anim.stay,
                        R.anim.slide_out_from_top_to_bottom
                    )
                }
            }
        }
    }
}
