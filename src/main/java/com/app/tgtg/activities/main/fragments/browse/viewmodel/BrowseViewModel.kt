package com.app.tgtg.activities.main.fragments.browse.viewmodel

import analytics.EventTrackingManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.animation.ExperimentManager
import app.tracking.AppConfigRepository
import app.tracking.ImpressionTracker
import app.tracking.ItemRepository
import app.tracking.UserRepository
import app.widget.update.FavouriteWidgetRepository
import core.FiltersRepository
import kotlinx.coroutines.launch
import location.LocationManager

class BrowseViewModel(
    val itemRepository: ItemRepository,
    val eventTrackingManager: EventTrackingManager,
    val locationManager: LocationManager,
    val impressionTracker: ImpressionTracker,
    val filtersRepository: FiltersRepository,
    val userRepository: UserRepository,
    val experimentManager: ExperimentManager,
    val configRepository: AppConfigRepository,
    val favouriteWidgetRepository: FavouriteWidgetRepository
) : ViewModel() {
    /** Set when the filters changed, so each browse tab reloads when it is next shown. */
    var isNeedUpdateListCurrentTab = false
    var isNeedUpdateMapCurrentTab = false

    /** Set when the list must start again from its first page. */
    var shouldResetList = false

    /** Whether the filter sheet shows how many results its selection gives. */
    var showItemsCount = true

    /** The result count of the filter sheet's selection. */
    val totalResults = MutableLiveData<Int>()

    /** Asks the server how many items the filter sheet's selection finds; the count goes to [totalResults]. */
    fun getItemsResultsSelectedCount() {
        val request = filtersRepository.searchRequest(filtersRepository.filterState.updatedFilter, page = 0, size = 0)
        viewModelScope.launch {
            itemRepository.searchItems(request).onSuccess { totalResults.value = it.totalCount }
        }
    }

    /** The browse filter shared with the home screen. */
    val filterManager: search.FilterManager get() = filtersRepository.filterManager

    /** Set when the map page asks to show its store list again. */
    val showList = MutableLiveData<Boolean>()
}
