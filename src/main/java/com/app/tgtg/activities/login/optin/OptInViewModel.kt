package com.app.tgtg.activities.login.optin

import analytics.EventTrackingManager
import androidx.core.app.NotificationManagerCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.optin.OptInSource
import app.state.OptInUiState
import app.tracking.UserRepository
import com.app.tgtg.activities.howdoesitwork.HowDoesItWorkActivity
import events.NavigationEvent
import location.LocationManager

class OptInViewModel(
    val locationManager: LocationManager,
    val userRepository: UserRepository,
    val eventTrackingManager: EventTrackingManager,
    val notificationManager: NotificationManagerCompat
) : ViewModel() {

    /** "push" or "newsletter". */
    var optInType: String? = null
    var source: OptInSource? = null

    val analytics: EventTrackingManager get() = eventTrackingManager

    /** True asks for the notification permission (or explains how to allow it). */
    val showPermissionRequest = MutableLiveData<Boolean>()

    /** The next screen, once the user answered. */
    val navigation = MutableLiveData<NavigationEvent>()

    val uiState = MutableLiveData<OptInUiState>()

    /** Sets the screen up for [type] opened from [source]; the sign-up and login flows show no header or close button. */
    fun start(type: String, source: OptInSource) {
        optInType = type
        this.source = source
        uiState.value = OptInUiState(showHeader = source == OptInSource.IN_APP, showNegativeButton = true)
    }

    fun placement(): String = when (source) {
        OptInSource.SIGNUP -> "Signup"
        OptInSource.LOGIN -> "Login"
        else -> "In_App"
    }

    /** The push step is followed by the newsletter step; after that onboarding continues with how it works. */
    fun proceed() {
        navigation.value = if (optInType == "push") {
            NavigationEvent(OptInActivity::class.java, bundleOf("OPT_IN_TYPE" to "newsletter", "SOURCE" to source))
        } else {
            NavigationEvent(HowDoesItWorkActivity::class.java, bundleOf("IS_FROM_OPT_IN" to true))
        }
    }

    /** Saves the "no" for this opt-in type, then goes on. */
    fun declineOptIn() {
        if (optInType == "newsletter") {
            userRepository.currentUser().setWantsNewsletter(false)
        } else {
            userRepository.currentUser().setWantsPushNotifications(false)
        }
        proceed()
    }
}
