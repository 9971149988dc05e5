/*
 * A view model without logic; it only carries the app config, event tracking and the user
 * repository.
 */
package com.app.tgtg.activities.tabmepage.storelogin

import analytics.EventTrackingManager
import androidx.lifecycle.ViewModel
import app.local.AppConfig
import app.tracking.UserRepository

class StoreLoginViewModel(
    val appConfig: AppConfig,
    val eventTrackingManager: EventTrackingManager,
    val userRepository: UserRepository
) : ViewModel()
