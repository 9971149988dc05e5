/*
 * Handles the opt-in screen's button clicks, its load error and its UI state updates, choosing the
 * branch by the kind given at construction. When invoked as a function, kinds 0, 2 and 3 cast the
 * value to a View and pass it to onClick. Kind 1 shows a toast and closes the activity, and any
 * other kind applies an OptInUiState to the binding. onClick tracks the newsletter or push answer,
 * then records the choice and proceeds, requests permission, or declines.
 */
package app.optin

import android.view.View
import android.widget.Toast
import app.extensions.setVisibleOrGone
import app.extensions.setVisibleOrInvisible
import app.state.OptInUiState
import app.tracking.TrackingEvent
import app.tracking.TrackingParam
import com.app.tgtg.R
import com.app.tgtg.activities.login.optin.OptInActivity
import kotlin.jvm.internal.Lambda

/**
 * Click, error and UI state handler for [OptInActivity].
 */
class OptInClickHandler(
    val activity: OptInActivity,
    val kind: Int // 0 = back, 1 = load error, 2 = opt in, 3 = opt out, other = UI state
) : Lambda<Unit>(1), Function1<Any?, Unit> {

    fun onClick(view: View) {
        when (kind) {
            // back button
            0 -> {
                activity.onBackPressedDispatcher.onBackPressed()
            }

            // positive button
            2 -> {
                // This flag is set first because OptInStateObserver needs it before starting the
                // follow-up screen on a modally presented activity.
                activity.optInClicked = true
                if (activity.viewModel.optInType == "newsletter") {
                    // The newsletter opt-in is tracked only when the screen is not presented
                    // modally, while the push opt-in is tracked in both cases.
                    if (!activity.presentedModally) {
                        activity.viewModel.analytics.trackEvent(
                            TrackingEvent.CORE_EMAIL_OPTIN, mapOf(
                                TrackingParam.ANSWER to "Opt_In",
                                TrackingParam.PLACEMENT to activity.viewModel.placement()
                            )
                        )
                    }
                } else if (activity.viewModel.optInType == "push") {
                    activity.viewModel.analytics.trackEvent(
                        TrackingEvent.CORE_PUSH_OPTIN, mapOf(
                            TrackingParam.ANSWER to "Opt_In",
                            TrackingParam.PLACEMENT to activity.viewModel.placement(),
                            TrackingParam.TYPE to "General"
                        )
                    )
                }
                val vm = activity.viewModel
                if (vm.optInType == "newsletter") {
                    val source = vm.source
                    val repository = vm.userRepository
                    // The subscribed flag is skipped only for a user who already wants the
                    // newsletter and did not come from signup or login.
                    if (source == OptInSource.SIGNUP || source == OptInSource.LOGIN || !repository.currentUser().wantsNewsletter()) {
                        vm.analytics.setNewsletterSubscribed(true)
                    }
                    repository.currentUser().setWantsNewsletter(true)
                    vm.proceed()
                } else {
                    // Push opt-in stores nothing here. Setting this to true triggers
                    // OptInStateObserver, and the preference is stored when the permission result
                    // reaches CallbackAdapter.
                    vm.showPermissionRequest.value = true
                }
            }

            // negative button
            else -> {
                // Declining happens before tracking, for either opt-in type.
                activity.viewModel.declineOptIn()
                if (activity.viewModel.optInType == "newsletter") {
                    activity.viewModel.analytics.trackEvent(
                        TrackingEvent.CORE_EMAIL_OPTIN, mapOf(
                            TrackingParam.ANSWER to "Opt_Out",
                            TrackingParam.PLACEMENT to activity.viewModel.placement()
                        )
                    )
                } else if (activity.viewModel.optInType == "push") {
                    activity.viewModel.analytics.trackEvent(
                        TrackingEvent.CORE_PUSH_OPTIN, mapOf(
                            TrackingParam.ANSWER to "Opt_Out",
                            TrackingParam.PLACEMENT to activity.viewModel.placement(),
                            TrackingParam.TYPE to "General"
                        )
                    )
                }
            }
        }
    }

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> onClick(value as View)

            // "servers busy" error
            1 -> {
                Toast.makeText(activity, R.string.generic_error_servers_are_busy, Toast.LENGTH_SHORT).show()
                activity.finish()
            }

            2 -> onClick(value as View)

            3 -> onClick(value as View)

            // UI state update
            else -> {
                val state = value as OptInUiState
                // The close button and graphics follow showHeader and are removed from the layout
                // when hidden. The negative button becomes invisible but keeps its space.
                activity.binding!!.btnClose.setVisibleOrGone(state.showHeader)
                activity.binding!!.graphics.setVisibleOrGone(state.showHeader)
                activity.binding!!.btnNegative.setVisibleOrInvisible(state.showNegativeButton)
            }
        }
    }
}
