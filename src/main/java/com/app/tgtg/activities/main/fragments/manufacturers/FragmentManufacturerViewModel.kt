package com.app.tgtg.activities.main.fragments.manufacturers

import analytics.EventTrackingManager
import androidx.lifecycle.ViewModel
import app.animation.ExperimentManager
import app.api.ApiService
import app.tracking.ImpressionTracker
import app.tracking.ItemRepository
import app.tracking.UserRepository
import location.LocationManager

class FragmentManufacturerViewModel(
    val itemRepository: ItemRepository,
    val userRepository: UserRepository,
    val locationManager: LocationManager,
    val eventTrackingManager: EventTrackingManager,
    val impressionTracker: ImpressionTracker,
    val apiService: ApiService,
    val experimentManager: ExperimentManager
) : ViewModel()
