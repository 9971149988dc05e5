package com.app.tgtg.activities.login

import analytics.EventTrackingManager
import androidx.lifecycle.ViewModel
import app.local.AppConfig
import app.local.TrackingSettingsStore
import app.tracking.AuthStore
import app.tracking.ImpressionTracker
import app.tracking.LoginHelper
import app.tracking.SessionManager
import app.tracking.UserRepository
import location.LocationManager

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
) : ViewModel()
