/*
 * Holds the tracking consent state for both entry modes of the consent screen. trackingEnabled
 * mirrors the stored setting from TrackingSettingsManager. It is seeded in init, set directly by
 * setTrackingEnabled, and re-read from the store after each consent upload finishes.
 * isFromAppStart is read from the saved state.
 */
package com.app.tgtg.activities.tabmepage.legal.privacy.trackingconsent

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.tracking.UserRepository
import app.local.TrackingSettingsStore as TrackingSettingsManager
import java.io.Serializable
import kotlinx.coroutines.launch
import analytics.AnalyticsEvent
import analytics.AnalyticsKey
import analytics.EventTrackingManager

class TrackingConsentViewModel(
    val savedStateHandle: SavedStateHandle,
    val userRepository: UserRepository,
    val eventTrackingManager: EventTrackingManager,
    val trackingSettingsManager: TrackingSettingsManager,
    val trackingScreenUUID: String,
    val deviceCountry: String,
) : ViewModel() {


    /**
     * Has no value until init copies the stored setting into it.
     */
    val trackingEnabled = MutableLiveData<Boolean>()

    init {
        trackingEnabled.value = trackingSettingsManager.isEnabled
    }

    fun loadData() {
        viewModelScope.launch {
            userRepository.refreshUser()
        }
    }

    val isFromAppStart: Boolean
        get() = savedStateHandle.get<Boolean>("IS_FROM_APP_START") ?: false

    fun setTrackingEnabled(isEnabled: Boolean) {
        trackingSettingsManager.setTrackingEnabled(isEnabled)
        trackingEnabled.value = isEnabled
    }

    fun acceptDefault() {
        trackingSettingsManager.setDefaultAccepted(true)
    }

    fun trackEvent(event: AnalyticsEvent, key: AnalyticsKey, value: Any) {
        // The value is cast to Serializable, so a value that is not Serializable throws
        // ClassCastException.
        eventTrackingManager.track(AnalyticsEvent.ACTION_TRACKING_OPTIN, AnalyticsKey.OPT_IN, value as Serializable)
    }

    fun sendConsent() {
        viewModelScope.launch {
            // isEnabled is read when the coroutine runs. The completion handler fires on success,
            // failure or cancellation, so the LiveData is resynced to the store even if sending
            // fails. It uses postValue because the handler may run off the main thread.
            userRepository.sendTrackingConsent(trackingScreenUUID, deviceCountry, trackingSettingsManager.isEnabled)
        }.invokeOnCompletion { trackingEnabled.postValue(trackingSettingsManager.isEnabled) }
    }
}
