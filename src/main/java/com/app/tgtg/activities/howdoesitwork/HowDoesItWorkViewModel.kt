/*
 * Backs the explainer screen with analytics forwarding and a single navigation decision, used when
 * an onboarding user leaves. navigateNext publishes a NavigationEvent through navigationEvents,
 * and the activity observes it to start the chosen screen and finish itself.
 */
package com.app.tgtg.activities.howdoesitwork

import android.content.pm.PackageManager

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel

import app.tracking.UserRepository

import com.app.tgtg.activities.locationpicker.LocationPickerActivity
import com.app.tgtg.activities.main.MainActivity

import com.app.tgtg.util.HomeScreenNavigationBuilder.Actions as MainAction

import location.LocationManager as UserLocationManager

import events.MutableObservableValue
import events.NavigationEvent

import analytics.AnalyticsEvent
import analytics.AnalyticsKey
import analytics.EventTrackingManager

class HowDoesItWorkViewModel(
    private val locationManager: UserLocationManager,
    private val userRepository: UserRepository,
    private val eventTrackingManager: EventTrackingManager
) : ViewModel() {

    /**
     * Null until navigateNext sets a value; the observing activity ignores null.
     */
    val navigationEvents = MutableObservableValue<NavigationEvent?>()

    /**
     * Passes the event and its data unchanged to the tracking manager.
     */
    fun trackScreenShown(event: AnalyticsEvent, data: Map<AnalyticsKey, Any>) {
        eventTrackingManager.trackEvent(event, data)
    }

    fun navigateNext() {
        val user = userRepository.getUser()
        if (user.email.isNullOrEmpty()) {
        }
        // The target depends only on whether fine location permission is already granted. If
        // granted, it is the main screen, forced to show discover. Otherwise it is the location
        // picker, flagged as onboarding for a new user.
        if (ContextCompat.checkSelfPermission(
                locationManager.contextHolder.context,
                "android.permission.ACCESS_FINE_LOCATION"
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            navigationEvents.set(
                NavigationEvent(
                    cls = MainActivity::class.java,
                    extras = bundleOf(
                        "ACTION" to MainAction.FORCE_SHOW_DISCOVER
                    )
                )
            )
        } else {
            navigationEvents.set(
                NavigationEvent(
                    cls = LocationPickerActivity::class.java,
                    extras = bundleOf(
                        "IS_ONBOARDING" to true, "IS_NEW_USER" to true
                    )
                )
            )
        }
    }

}
