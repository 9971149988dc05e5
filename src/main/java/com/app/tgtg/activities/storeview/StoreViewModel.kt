/*
 * Supplies a store page with its store: a store passed in the arguments is used directly when it
 * already carries items, and otherwise the store is requested by id for the current user. A
 * successful request lands in storeInfo, while a failure's throwable is posted to availability.
 */
package com.app.tgtg.activities.storeview

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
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

    val storeInformation: StoreInformation? = savedStateHandle["store"]
    val storeId: String? = savedStateHandle["store_id"]

    /**
     * Defaults to false when the argument is absent.
     */
    val isFromDeeplink get() = savedStateHandle.get<Boolean>("from_deeplink") ?: false

    /** The store with its items: the one passed when it has them, else the server's (the preview's request). */
    fun loadStore() {
        // Any non-null items list counts as loaded, even an empty one, so no request is made.
        if (storeInformation?.items != null) {
            mutableStoreInfo.value = storeInformation
            return
        }
        // The id comes from storeId first and then from the passed store; if both are null the
        // method returns without posting anything.
        val id = storeId ?: storeInformation?.store_id ?: return
        val userId = userRepository.getUser().userId ?: return
        // viewModelScope cancels the request when the ViewModel is cleared, and its results are
        // set on the main thread, where setting value is allowed.
        viewModelScope.launch {
            storeRepository.sendStoreRequest(userId, id, null)
                .onSuccess { mutableStoreInfo.value = it }
                .onFailure { mutableAvailability.value = it }
        }
    }
}
