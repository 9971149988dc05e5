/*
 * Gives the CO2e-saved screen the user repository and event tracking, with no logic.
 */
package com.app.tgtg.activities.tabmepage.impact.co2esaved

import analytics.EventTrackingManager
import androidx.lifecycle.ViewModel
import app.tracking.UserRepository

class Co2eSavedViewModel(
    val userRepository: UserRepository,
    val eventTrackingManager: EventTrackingManager
) : ViewModel()
