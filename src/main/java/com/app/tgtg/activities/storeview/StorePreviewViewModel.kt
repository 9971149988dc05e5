package com.app.tgtg.activities.storeview

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.app.tgtg.model.remote.item.LatLngInfo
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
    val result = mutableResult

    val mutableError = MutableLiveData<Any?>()
    val error = mutableError

    /**
     * Navigation arguments are read once, at construction. Each is null when its key was not
     * passed.
     */
    val storeId: String? = savedStateHandle["storeId"]
    val displayType: String? = savedStateHandle["displayType"]
    val fillerType: String? = savedStateHandle["fillerType"]
    val openedFrom: String? = savedStateHandle["openedFrom"]

    /**
     * Gives null instead of throwing when location is unavailable or the fetch fails, so callers
     * can go on without a position.
     */
    private suspend fun loadLatLngInfo(): LatLngInfo? = if (locationManager.locationClient().isLocationAvailable()) {
        runCatching { locationManager.locationClient().fetchLatLngInfo() }.getOrNull()
    } else {
        null
    }
}
