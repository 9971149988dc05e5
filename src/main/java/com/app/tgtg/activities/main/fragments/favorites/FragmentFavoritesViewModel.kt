package com.app.tgtg.activities.main.fragments.favorites

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import analytics.EventTrackingManager

import data.FavoritesRepository
import app.tracking.ImpressionTracker
import app.tracking.ItemRepository
import app.tracking.UserRepository
import app.widget.update.FavouriteWidgetRepository

import app.api.ApiService

import flows.FavoritesFlow

class FragmentFavoritesViewModel (
    private val itemRepository: ItemRepository,
    favoritesRepository: FavoritesRepository,
    private val apiService: ApiService,
    private val eventRepository: ImpressionTracker,
    private val userRepository: UserRepository,
    private val eventTrackingManager: EventTrackingManager,
    private val favouriteWidgetRepository: FavouriteWidgetRepository,
) : ViewModel() {

    /**
     * Read once from the repository at construction.
     */
    val favorites: FavoritesFlow = favoritesRepository.favorites
    val mutableFavorites = MutableLiveData<List<Any>?>()

    /**
     * Starts at false, so an observer sees a not-loading state before any request is made.
     */
    private val mutableLoading = MutableLiveData<Boolean>().apply {
        value = false
    }

    private val mutableError = MutableLiveData<Any?>()
    private val mutableEmpty = MutableLiveData<Boolean?>()
    private val mutableRemoved = MutableLiveData<Boolean?>()

    /**
     * Paging starts at page 0, with no further pages known yet.
     */
    private var page = 0
    private var hasMore = false
    private var loading = false

    private val pageSize = 50
    private val prefetchDistance = 10
}
