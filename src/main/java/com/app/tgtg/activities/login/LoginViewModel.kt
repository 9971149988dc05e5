package com.app.tgtg.activities.login

import analytics.AnalyticsEvent
import analytics.AnalyticsKey
import analytics.EventTrackingManager
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.local.AppConfig
import app.local.TrackingSettingsStore
import retrofit2.HttpException
import app.optin.OptInSource
import app.tracking.AuthStore
import app.tracking.ImpressionTracker
import app.tracking.LoginHelper
import app.tracking.SessionManager
import app.tracking.UserRepository
import com.app.tgtg.activities.login.optin.OptInActivity
import kotlinx.coroutines.launch
import location.LocationManager
import navigation.ScreenEvent
import navigation.StartActivityEvent
import pin.PinResult

class LoginViewModel(
    val locationManager: LocationManager,
    val sessionManager: SessionManager,
    val userRepository: UserRepository,
    val appConfig: AppConfig,
    val authStore: AuthStore,
    val impressionTracker: ImpressionTracker,
    val loginHelper: LoginHelper,
    val eventTrackingManager: EventTrackingManager,
    val trackingSettingsManager: TrackingSettingsStore
) : ViewModel() {

    /** The address the login code was sent to. */
    var enteredEmail: String? = null

    val pinResults = MutableLiveData<PinResult>()
    val screenEvents = MutableLiveData<ScreenEvent>()

    /** Signs in with [code]; once in, the login flow goes on to the push opt-in. */
    fun submitCode(code: String) {
        val email = enteredEmail ?: return
        viewModelScope.launch {
            userRepository.loginWithEmailCode(email, code)
                .onSuccess {
                    pinResults.value = PinResult(PinResult.ACCEPTED)
                    screenEvents.value = StartActivityEvent(
                        OptInActivity::class.java, bundleOf("OPT_IN_TYPE" to "push", "SOURCE" to OptInSource.LOGIN), clearTask = true
                    )
                }
                .onFailure {
                    pinResults.value = PinResult(if ((it as? HttpException)?.code() == 400) PinResult.WRONG else PinResult.FAILED)
                }
        }
    }

    fun trackEvent(event: AnalyticsEvent, properties: Map<AnalyticsKey, Any?>?) = eventTrackingManager.trackEvent(event, properties)
}
