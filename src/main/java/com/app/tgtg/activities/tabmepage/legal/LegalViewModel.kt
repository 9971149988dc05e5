/*
 * Gives the legal screen the user repository and event tracking, with no logic.
 */
package com.app.tgtg.activities.tabmepage.legal

import analytics.EventTrackingManager
import androidx.lifecycle.ViewModel
import app.tracking.UserRepository

class LegalViewModel(
    val userRepository: UserRepository,
    val eventTrackingManager: EventTrackingManager
) : ViewModel()
