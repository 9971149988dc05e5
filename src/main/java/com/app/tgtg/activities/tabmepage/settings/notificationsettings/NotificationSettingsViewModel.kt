/*
 * Carries saved state, the user repository, event tracking and the experiment manager for the
 * notification settings screen, without any state or methods of its own.
 */
package com.app.tgtg.activities.tabmepage.settings.notificationsettings

import analytics.EventTrackingManager
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.animation.ExperimentManager
import app.tracking.UserRepository

class NotificationSettingsViewModel(
    val savedStateHandle: SavedStateHandle,
    val userRepository: UserRepository,
    val eventTrackingManager: EventTrackingManager,
    val experimentManager: ExperimentManager
) : ViewModel()
