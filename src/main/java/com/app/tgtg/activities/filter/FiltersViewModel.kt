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

    /** The filter screen's state; [resetFilterCount] set makes the next screen skip one reload of the filters. */
    class FilterState(var resetFilterCount: Boolean = false)

    private val mutableState = kotlinx.coroutines.flow.MutableStateFlow(FilterState())
    val state: kotlinx.coroutines.flow.StateFlow<FilterState> = mutableState

    /** Reads the filters again (a fresh state; the reset flag carries over). */
    fun load() {
        mutableState.value = FilterState(mutableState.value.resetFilterCount)
    }
}
