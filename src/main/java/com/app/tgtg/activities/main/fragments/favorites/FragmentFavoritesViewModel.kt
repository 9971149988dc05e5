package com.app.tgtg.activities.main.fragments.favorites

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import analytics.EventTrackingManager

import app.tracking.AppConfigRepository
import app.tracking.ImpressionTracker
import app.tracking.ItemRepository
import app.tracking.UserRepository
import app.widget.update.FavouriteWidgetRepository

import app.api.ApiService
import app.discover.list.ItemListEntry
import app.errors.ErrorState
import app.events.Event

class FragmentFavoritesViewModel (
    private val itemRepository: ItemRepository,
    configRepository: AppConfigRepository,
    val apiService: ApiService,
    private val eventRepository: ImpressionTracker,
    val userRepository: UserRepository,
    val eventTrackingManager: EventTrackingManager,
    val favouriteWidgetRepository: FavouriteWidgetRepository,
) : ViewModel() {

    val mutableFavorites = MutableLiveData<Event<List<ItemListEntry>>>()

    /**
     * Starts at false, so an observer sees a not-loading state before any request is made.
     */
    val mutableLoading = MutableLiveData<Boolean>().apply {
        value = false
    }

    val mutableError = MutableLiveData<Event<ErrorState>>()
    val mutableHasItemsForSale = MutableLiveData<Boolean>()
    val mutableTitle = MutableLiveData<String?>()

    /**
     * Paging starts at page 0, with the end of the list not yet reached.
     */
    var page = 0
    var reachedEnd = false
    var loading = false

    val pageSize = 50
    private val prefetchDistance = 10

    /** The favourites bucket is one of the item repository's single buckets. */
    val discoverRepository: ItemRepository get() = itemRepository

    /** The last page number paging may request; favourites pages have no server-side cap. */
    val maxPage = Int.MAX_VALUE

    /** The home screen's name for [page], the next page to request. */
    var currentPage: Int
        get() = page
        set(value) { page = value }

    /** The page whose answer came back last. */
    var lastLoadedPage = 0

    /** Set by the home screen when it reloads a page that was asked for but had not come back yet. */
    var cancelNextPage = false
}
