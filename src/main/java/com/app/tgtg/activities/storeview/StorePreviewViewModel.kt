/*
 * Holds a store preview's arguments, read once from the SavedStateHandle at construction, and
 * exposes the loaded store through LiveData. Nothing here writes mutableResult, so storeInfo only
 * changes when other code posts to it. Location is resolved on demand and only when the client
 * reports it as available.
 */
package com.app.tgtg.activities.storeview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.StoreInformation
import location.LocationManager
import app.tracking.StoreRequester
import app.tracking.UserRepository
import analytics.EventTrackingManager

class StorePreviewViewModel(
    val userRepository: UserRepository,
    val storeRepository: StoreRequester,
    val eventTrackingManager: EventTrackingManager,
    val locationManager: LocationManager,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    val mutableResult = MutableLiveData<Any?>()
    /**
     * result is the same object as mutableResult and keeps its mutable type.
     */
    val result = mutableResult

    val mutableError = MutableLiveData<Any?>()
    val error = mutableError

    val storeId: String? = savedStateHandle["storeId"]
    val displayType: String? = savedStateHandle["displayType"]
    val fillerType: String? = savedStateHandle["fillerType"]
    val openedFrom: String? = savedStateHandle["openedFrom"]

    /** The loaded store (the request's result), null until it arrives or when it failed. */
    @Suppress("UNCHECKED_CAST")
    val storeInfo: LiveData<StoreInformation?> = mutableResult as MutableLiveData<StoreInformation?>

    /** The source the sheet's items and the store page report: the list the sheet was opened from. */
    val itemAnalyticsSource: String? get() = openedFrom
    /**
     * Falls back to fillerType only when openedFrom is null; for example, openedFrom null and
     * fillerType "x" yields "x".
     */
    val analyticsSource: String? get() = openedFrom ?: fillerType
    val selectedCategoryId: String? = savedStateHandle["categoryId"]
    val trackingService: EventTrackingManager get() = eventTrackingManager

    /**
     * Returns null when location is unavailable, and runCatching turns any exception thrown by the
     * fetch into null as well.
     */
    suspend fun loadLatLngInfo(): LatLngInfo? = if (locationManager.locationClient().isLocationAvailable()) {
        runCatching { locationManager.locationClient().fetchLatLngInfo() }.getOrNull()
    } else {
        null
    }
}
