package com.app.tgtg.activities.storeview

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.app.tgtg.model.remote.item.StoreInformation
import location.LocationManager
import app.tracking.StoreRequester
import app.tracking.UserRepository
import analytics.EventTrackingManager

class StoreViewModel(
    val userRepository: UserRepository,
    val storeRepository: StoreRequester,
    val eventTrackingManager: EventTrackingManager,
    val locationManager: LocationManager,
    val savedStateHandle: SavedStateHandle,
) : ViewModel() {

    val mutableStoreInfo = MutableLiveData<Any?>()
    val storeInfo = mutableStoreInfo

    val mutableAvailability = MutableLiveData<Any?>()
    val availability = mutableAvailability

    val mutableCheckout = MutableLiveData<Any?>()
    val checkout = mutableCheckout

    /**
     * Callers may pass a full StoreInformation, only an id, or both. Each is null when its key is
     * absent.
     */
    val storeInformation: StoreInformation? = savedStateHandle["store"]
    val storeId: String? = savedStateHandle["store_id"]

    /**
     * Reads the handle on every access. A missing key counts as false.
     */
    val isFromDeeplink get() = savedStateHandle.get<Boolean>("from_deeplink") ?: false
}
