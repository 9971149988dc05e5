package com.app.tgtg.activities.filter

import analytics.EventTrackingManager
import androidx.lifecycle.ViewModel
import core.FiltersRepository

class FiltersViewModel(
    val filtersRepository: FiltersRepository,
    val eventTrackingManager: EventTrackingManager
) : ViewModel() {
    val analyticsTracker: EventTrackingManager
        get() = eventTrackingManager
}
