package com.app.tgtg.activities.main.fragments.browse.viewmodel

import analytics.EventTrackingManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.events.Event
import app.animation.ExperimentManager
import app.tracking.AppConfigRepository
import app.tracking.ImpressionTracker
import app.tracking.ItemRepository
import app.tracking.UserRepository
import app.widget.update.FavouriteWidgetRepository
import com.app.tgtg.model.remote.item.response.Item
import core.FiltersRepository
import kotlinx.coroutines.launch
import location.LocationManager
import vc.ButtonAction
import vc.ErrorAction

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
    var showItemsCount = false

    /** The result count of the filter sheet's selection. */
    val totalResults = MutableLiveData<Int>()

    /** The browse filter shared with the home screen. */
    val filterManager: search.FilterManager get() = filtersRepository.filterManager

    /** Set when the map page asks to show its store list again. */
    val showList = MutableLiveData<Boolean>()

    // The discover page's search (SearchFragment): one page of results at a time for the browse filter.

    /** True while a search page is being fetched. */
    val loadingState: Lazy<MutableLiveData<Boolean>> = lazy { MutableLiveData<Boolean>() }

    /** Each page of results as it arrives (page 1 replaces the list, later pages add to it). */
    val searchItems: Lazy<MutableLiveData<ArrayList<Item>>> = lazy { MutableLiveData<ArrayList<Item>>() }

    /** The failed search, with a retry of that page behind the error view's button. */
    val searchError: Lazy<MutableLiveData<ButtonAction>> = lazy { MutableLiveData<ButtonAction>() }

    /** True when the first page came back empty. */
    val emptyState = MutableLiveData<Boolean>()

    /** Asks the search list to start again from its first page. */
    val refreshEvent = MutableLiveData<Event<Unit>>()

    /** A search result to open. */
    val navigationEvent = MutableLiveData<Event<Item>>()

    /** Fetches [page] (counted from 1) of the items matching the browse filter's search text, in its sort order. */
    fun searchItems(page: Int) {
        loadingState.value.value = true
        viewModelScope.launch {
            val answer = itemRepository.searchItems(filterManager.currentFilter, page, SEARCH_PAGE_SIZE, filterManager.userLocation)
            loadingState.value.value = false
            answer.onSuccess { items ->
                if (page == 1) emptyState.value = items.isEmpty()
                searchItems.value.value = ArrayList(items)
            }.onFailure {
                searchError.value.value = ErrorAction { searchItems(page) }
            }
        }
    }

    fun openSearchResult(item: Item) {
        navigationEvent.value = Event(item)
    }

    companion object {
        const val SEARCH_PAGE_SIZE = 20
    }
}
