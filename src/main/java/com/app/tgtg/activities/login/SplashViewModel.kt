package com.app.tgtg.activities.login

import analytics.EventTrackingManager
import androidx.lifecycle.ViewModel
import app.local.AppConfig
import app.tracking.AuthStore
import app.tracking.UserRepository
import app.widget.update.FavouriteWidgetRepository
import kotlinx.coroutines.CoroutineScope

class SplashViewModel(
    val coroutineScope: CoroutineScope,
    val authStore: AuthStore,
    val userRepository: UserRepository,
    val appConfig: AppConfig,
    val eventTrackingManager: EventTrackingManager,
    val favouriteWidgetRepository: FavouriteWidgetRepository
) : ViewModel()
