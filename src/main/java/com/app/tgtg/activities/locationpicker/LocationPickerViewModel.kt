package com.app.tgtg.activities.locationpicker

import analytics.EventTrackingManager
import androidx.lifecycle.ViewModel
import app.tracking.CardPaymentBinding
import app.tracking.UserRepository
import location.LocationManager

class LocationPickerViewModel(
    val cardPaymentBinding: CardPaymentBinding,
    val userRepository: UserRepository,
    val locationManager: LocationManager,
    val eventTrackingManager: EventTrackingManager
) : ViewModel()
