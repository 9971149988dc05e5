package com.app.tgtg.activities.filter

import analytics.EventTrackingManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.filter.FilterChanges
import core.FiltersRepository
import search.BrowseFilter

class FiltersViewModel(
    val filtersRepository: FiltersRepository,
    val eventTrackingManager: EventTrackingManager
) : ViewModel() {
    val analyticsTracker: EventTrackingManager
        get() = eventTrackingManager

    /** The search results' name for [filtersRepository]. */
    val filterRepository: FiltersRepository
        get() = filtersRepository

    /** The filter screen's state; [resetFilterCount] set makes the next screen skip one reload of the filters. */
    class FilterState(var resetFilterCount: Boolean = false)

    private val mutableState = kotlinx.coroutines.flow.MutableStateFlow(FilterState())
    val state: kotlinx.coroutines.flow.StateFlow<FilterState> = mutableState

    /** Reads the filters again (a fresh state; the reset flag carries over). */
    fun load() {
        mutableState.value = FilterState(mutableState.value.resetFilterCount)
    }

    /** The browse filter being edited (the one the filters repository keeps) and the changes not applied yet. */
    class FilterStore(private val filtersRepository: FiltersRepository) {
        val filter: BrowseFilter
            get() = filtersRepository.filterManager.currentFilter

        var pendingChanges: FilterChanges = FilterChanges.empty()

        fun updateFilter(filter: BrowseFilter) {
            filtersRepository.filterManager.setFilter(filter)
        }
    }

    val filterStore = FilterStore(filtersRepository)

    /** The list page's name for [filterStore]. */
    val filterHolder: FilterStore get() = filterStore

    /** The applied filter, for each page that shows results. */
    val filterLiveData = MutableLiveData<BrowseFilter>()
    val listFilterLiveData = MutableLiveData<BrowseFilter>()
    val mapFilterLiveData = MutableLiveData<BrowseFilter>()
    val locationFilterLiveData = MutableLiveData<BrowseFilter>()

    private val refreshRequests = MutableLiveData<Unit>()

    /** Fires when a control changed the filter; the browse tab applies it after a short pause. */
    val scheduleRefresh: LiveData<Unit> get() = refreshRequests

    fun requestRefresh() {
        refreshRequests.value = Unit
    }

    /** The filters sheet's applied and edited filters, kept by the filters repository. */
    val filterState: FiltersRepository.FilterState
        get() = filtersRepository.filterState

    /**
     * A change made on the filters sheet: the filter it carries becomes the edited filter, and the
     * browse tab is asked to apply it.
     */
    inner class FilterChange : MutableLiveData<filtermodel.BrowseFilter>() {
        override fun setValue(value: filtermodel.BrowseFilter) {
            filterState.updatedFilter = value
            super.setValue(value)
            requestRefresh()
        }
    }

    val collectionDaysChanged = FilterChange()
    val collectionTimesChanged = FilterChange()
    val foodTypeChanged = FilterChange()
    val dietaryPrefsChanged = FilterChange()

    /** Clears the sheet's filters (days, time, food types, diet); the search term and sort order stay. */
    fun reset() {
        val applied = filterState.appliedFilter
        val cleared = filtermodel.BrowseFilter(searchTerm = applied.searchTerm, sortOrder = applied.sortOrder)
        collectionDaysChanged.value = cleared
        collectionTimesChanged.value = cleared
        foodTypeChanged.value = cleared
        dietaryPrefsChanged.value = cleared
    }

    /** How many times a filter was applied; the result pages reload when it moves on. */
    val appliedCount = MutableLiveData(0)

    /** Applies the filter: the pages showing results get it and reload. */
    fun applyFilters() {
        val edited = filterState.updatedFilter
        filterState.appliedFilter = edited.copy(
            collectionDays = edited.collectionDays.toMutableSet(),
            dietaryPrefs = edited.dietaryPrefs.toMutableSet(),
            foodTypes = edited.foodTypes.toMutableSet(),
        )
        val filter = filterStore.filter
        // The list page reports the applied sheet filters with the browse filter.
        val applied = filterState.appliedFilter
        filter.categories = applied.foodTypes.map { it.name }
        filter.dietTypes = applied.dietaryPrefs.map { it.name }
        filter.timeFilter = search.BrowseFilter.TimeFilter(
            applied.collectionTime.from.toInt(), kotlin.math.ceil(applied.collectionTime.to).toInt()
        )
        filter.isApplied = true
        filterStore.pendingChanges = FilterChanges.empty()
        appliedCount.value = (appliedCount.value ?: 0) + 1
        filterLiveData.value = filter
        listFilterLiveData.value = filter
        mapFilterLiveData.value = filter
    }

    /** Sends the filter to the result pages again; [force] also when nothing changed. */
    fun reloadItems(force: Boolean) {
        if (force || filterStore.pendingChanges.hasChanges()) {
            applyFilters()
        }
    }

    fun updateFilterSearch(searchText: String) {
        filterStore.filter.searchText = searchText
        filterState.appliedFilter.searchTerm = searchText
        filterState.updatedFilter.searchTerm = searchText
        filterStore.pendingChanges = filterStore.pendingChanges + "search"
    }

    fun updateFilterIsOnlyOrder(isOnlyNewOrder: Boolean) {
        filterStore.filter.isOnlyNewOrder = isOnlyNewOrder
        filterStore.pendingChanges = filterStore.pendingChanges + "soldOut"
    }

    fun updateSortOrder(sortOrder: sorting.SortOrder) {
        filterStore.filter.browseOrderBy = sortOrder
        filterState.appliedFilter.sortOrder = sortOrder
        filterState.updatedFilter.sortOrder = sortOrder
        filterStore.pendingChanges = filterStore.pendingChanges + "sort"
    }
}
