/*
 * Holds the saved state, user repository, event tracking manager and HelpDeskConstant it is given;
 * it has no methods.
 */
package com.app.tgtg.activities.helpdesk

import analytics.EventTrackingManager
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import helpdesk.HelpDeskConstant
import app.tracking.UserRepository

class HelpCenterViewModel(
    val savedStateHandle: SavedStateHandle,
    val userRepository: UserRepository,
    val eventTrackingManager: EventTrackingManager,
    val helpDeskConstant: HelpDeskConstant
) : ViewModel()
