/*
 * Gives the money-saved screen the user repository and event tracking, with no logic.
 */
package com.app.tgtg.activities.tabmepage.impact.moneysaved

import analytics.EventTrackingManager
import androidx.lifecycle.ViewModel
import app.tracking.UserRepository

class MoneySavedViewModel(
    val userRepository: UserRepository,
    val eventTrackingManager: EventTrackingManager
) : ViewModel()
