package com.app.tgtg.activities.login.optin

import analytics.EventTrackingManager
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModel
import app.tracking.UserRepository
import location.LocationManager

class OptInViewModel(
    val locationManager: LocationManager,
    val userRepository: UserRepository,
    val eventTrackingManager: EventTrackingManager,
    val notificationManager: NotificationManagerCompat
) : ViewModel()
