/*
 * Holds the user repository and event tracking manager it is given; it declares no methods.
 */
package com.app.tgtg.activities.demographics

import analytics.EventTrackingManager
import androidx.lifecycle.ViewModel
import app.tracking.UserRepository

class DemographicsViewModel(
    val userRepository: UserRepository,
    val eventTrackingManager: EventTrackingManager
) : ViewModel()
