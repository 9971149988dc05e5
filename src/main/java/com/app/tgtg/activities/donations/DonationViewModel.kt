/*
 * Holds the user repository, API service and event tracking manager it is given; it declares no
 * methods.
 */
package com.app.tgtg.activities.donations

import analytics.EventTrackingManager
import androidx.lifecycle.ViewModel
import app.api.ApiService
import app.tracking.UserRepository

class DonationViewModel(
    val userRepository: UserRepository,
    val apiService: ApiService,
    val eventTrackingManager: EventTrackingManager
) : ViewModel()
