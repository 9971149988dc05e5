/*
 * Holds the user repository that ProfileActivity reads addresses from, along with the experiment
 * and event tracking managers.
 */
package com.app.tgtg.activities.tabmepage.settings.accountdetails.profile

import analytics.EventTrackingManager
import androidx.lifecycle.ViewModel
import app.animation.ExperimentManager
import app.tracking.UserRepository

class ProfileViewModel(
    val userRepository: UserRepository,
    val experimentManager: ExperimentManager,
    val eventTrackingManager: EventTrackingManager
) : ViewModel()
