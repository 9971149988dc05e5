/*
 * Bundles the user repository, session manager, event tracking and favourite widget repository for
 * the settings screen. It has no methods or state of its own.
 */
package com.app.tgtg.activities.tabmepage.settings

import analytics.EventTrackingManager
import androidx.lifecycle.ViewModel
import app.tracking.SessionManager
import app.tracking.UserRepository
import app.widget.update.FavouriteWidgetRepository

class SettingsViewModel(
    val userRepository: UserRepository,
    val sessionManager: SessionManager,
    val eventTrackingManager: EventTrackingManager,
    val favouriteWidgetRepository: FavouriteWidgetRepository
) : ViewModel()
