package com.app.tgtg.activities.main.fragments.mepage

import analytics.EventTrackingManager
import androidx.lifecycle.ViewModel
import app.tracking.UserRepository
import app.widget.update.FavouriteWidgetRepository

class FragmentMePageViewModel(
    val userRepository: UserRepository,
    val eventTrackingManager: EventTrackingManager,
    val favouriteWidgetRepository: FavouriteWidgetRepository
) : ViewModel()
