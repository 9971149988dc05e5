/*
 * Handles clicks inside a GenericErrorView, with action choosing the response. Each branch first
 * resolves the view's context through g_2.b and casts it to an Activity. Actions 0 and 1 navigate
 * through ContentNavigator. Action 2 asks for fine location permission and records that it asked.
 * Action 3 shows a confirm popup that offers to open settings. Any other value asks the
 * LocationManager instance to request a location.
 */
package app.checkout.overview

import android.app.Activity
import android.view.View
import actions.PositiveButtonAction
import androidx.core.app.ActivityCompat
import com.app.tgtg.R
import com.app.tgtg.customview.GenericErrorView
import core.AppSettings2
import core.LocationManager
import navigation.ContentNavigator

internal class GenericErrorViewAction(
    private val errorView: GenericErrorView,
    private val action: Int
) : (View) -> Unit {
    override operator fun invoke(view: View) {
        when (action) {
            0 -> {
                val context = dagger.hilt.android.internal.managers.g_2.b(this.errorView.context)
                // The cast throws ClassCastException if the resolved context is not an Activity,
                // so the error view must sit in an activity-backed context.
                val activity = context as Activity
                ContentNavigator.navigate(activity)
            }
            1 -> {
                val context = dagger.hilt.android.internal.managers.g_2.b(this.errorView.context)
                val activity = context as Activity
                ContentNavigator.navigate(activity)
            }
            2 -> {
                val context = dagger.hilt.android.internal.managers.g_2.b(this.errorView.context)
                val activity = context as Activity
                val fineLocationPermission = "android.permission.ACCESS_FINE_LOCATION"
                val requiredPermissions = arrayOf(fineLocationPermission)
                // The result comes back to the activity's onRequestPermissionsResult with request
                // code 201, which is how that callback tells this request apart.
                ActivityCompat.requestPermissions(activity, requiredPermissions, 201)
                // The flag is written as soon as the dialog is requested, so it means the user was
                // asked, not that access was granted; apply saves it asynchronously.
                AppSettings2.appsettings.edit().putBoolean("hasAskedForLocation", true).apply()
            }
            3 -> {
                val context = dagger.hilt.android.internal.managers.g_2.b(this.errorView.context)
                val activity = context as Activity
                // The popup's texts all come from string resources, and only the positive button
                // gets an action, built from 3 and this error view.
                val confirmPopup = ConfirmPopup.Builder(activity).apply {
                    onPositiveClick = PositiveButtonAction(3, errorView)
                    setTitleRes(R.string.generic_error_view_alert_go_to_settings_title)
                    setMessageRes(R.string.generic_error_view_alert_go_to_settings_description)
                    setPositiveTextRes(R.string.generic_error_view_alert_go_to_settings_positive_btn)
                    setNegativeTextRes(R.string.generic_error_view_alert_go_to_settings_negative_btn)
                    setNegativeAllCaps(false)
                }
                confirmPopup.show()
            }
            else -> {
                val context = dagger.hilt.android.internal.managers.g_2.b(this.errorView.context)
                val activity = context as Activity
                val provider = LocationManager.provider
                val activityContext = this.errorView.context
                // The provider is given the view's own context, while requestLocation receives the
                // unwrapped activity; the result is cast to LocationManager.
                val instance = provider.getInstance(activityContext)
                val manager = instance as LocationManager
                manager.requestLocation(activity)
            }
        }
    }
}
