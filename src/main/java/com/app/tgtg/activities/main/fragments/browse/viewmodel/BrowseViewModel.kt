package com.app.tgtg.activities.main.fragments.browse.viewmodel

import analytics.AnalyticsEvent
import analytics.AnalyticsKey
import analytics.EventTrackingManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.animation.ExperimentManager
import app.events.Event
import app.tracking.AppConfigRepository
import app.tracking.ImpressionTracker
import app.tracking.ItemRepository
import app.tracking.UserRepository
import app.widget.update.FavouriteWidgetRepository
import com.app.tgtg.model.remote.item.requests.SetFavoriteRequest
import com.app.tgtg.model.remote.item.response.Item
import core.FiltersRepository
import kotlinx.coroutines.launch
import location.LocationManager
import u9.ErrorCodes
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
    var showItemsCount = true

    /** The result count of the filter sheet's selection. */
    val totalResults = MutableLiveData<Int>()

    private var countJob: kotlinx.coroutines.Job? = null

    /**
     * Asks the server how many items the filter sheet's selection finds; the count goes to [totalResults]. A newer
     * selection's question cancels the one before, so a late answer never shows an older selection's count.
     */
    fun getItemsResultsSelectedCount() {
        val request = filtersRepository.searchRequest(filtersRepository.filterState.updatedFilter, page = 1, pageSize = 0)
        countJob?.cancel()
        countJob = viewModelScope.launch {
            itemRepository.searchItems(request).onSuccess { totalResults.value = it.totalResults }
        }
    }

    /** The browse filter shared with the home screen. */
    val filterManager: search.FilterManager get() = filtersRepository.filterManager

    /** Set when the map page asks to show its store list again. */
    val showList = MutableLiveData<Boolean>()

    /** Whether a page of the list is being loaded. */
    enum class ListState { LOADING, LOADED }

    val state = MutableLiveData<ListState>()

    /** One loaded page of the list: its number (from 1) and its items. */
    class Page(val number: Int, val items: List<Item>)

    /** The page just loaded, to turn into the list's rows. */
    val conversionGroups = MutableLiveData<Page>()

    /** Makes the list start again from its first page. */
    val resetListEvent = MutableLiveData<Event<Unit>>()

    /** An error (or no results) for the list's error view, in place of the rows. */
    val showErrorEvent = MutableLiveData<Event<ButtonAction>>()

    /** The ids of the items already counted as seen on the list page. */
    class DisplayTracker {
        val displayedItems: MutableSet<String> = mutableSetOf()
    }

    val displayTracker = DisplayTracker()

    fun trackEvent(event: AnalyticsEvent, properties: Map<AnalyticsKey, Any?>) {
        eventTrackingManager.trackEvent(event, properties)
    }

    /**
     * Loads [page] (from 1) of the browse list for the current filter. The rows come through
     * [conversionGroups]; a failure, or a first page without items, through [showErrorEvent].
     */
    fun loadPage(page: Int) {
        val request = filtersRepository.searchRequest(filtersRepository.filterState.appliedFilter, page, PAGE_SIZE)
        state.value = ListState.LOADING
        viewModelScope.launch {
            val result = itemRepository.searchItems(request)
            state.value = ListState.LOADED
            result.onSuccess { response ->
                if (page == 1) totalResults.value = response.totalResults
                if (page == 1 && response.items.isEmpty()) {
                    showErrorEvent.value = Event(ErrorAction(ErrorCodes.NO_RESULTS))
                } else {
                    conversionGroups.value = Page(page, response.items)
                }
            }.onFailure {
                showErrorEvent.value = Event(ErrorAction { resetListEvent.value = Event(Unit) })
            }
        }
    }

    /** Every item of the applied filter's results, for the map page. */
    val mapItems = MutableLiveData<List<Item>>()

    private var mapJob: kotlinx.coroutines.Job? = null

    /** Loads all the pages of the applied filter's results into [mapItems]. */
    fun loadMapItems() {
        mapJob?.cancel()
        mapJob = viewModelScope.launch {
            val all = mutableListOf<Item>()
            var page = 1
            while (true) {
                val request = filtersRepository.searchRequest(filtersRepository.filterState.appliedFilter, page, PAGE_SIZE)
                val items = itemRepository.searchItems(request).getOrNull()?.items ?: return@launch
                all += items
                if (items.size < PAGE_SIZE) break
                page++
            }
            mapItems.value = all
        }
    }

    /** Marks [item] as a favourite or not on the server, then shows it on its row and refreshes the favourites widget. */
    fun setFavorite(item: Item, favorite: Boolean) {
        viewModelScope.launch {
            itemRepository.apiService.setFavorite(item.information.itemId, SetFavoriteRequest(favorite))
                .onSuccess { item.setFavoriteAndNotify(favorite); favouriteWidgetRepository.update() }
        }
    }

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
        const val PAGE_SIZE = 20
        const val SEARCH_PAGE_SIZE = 20
    }
}
