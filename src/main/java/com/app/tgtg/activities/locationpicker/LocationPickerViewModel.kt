package com.app.tgtg.activities.locationpicker

import analytics.EventTrackingManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.settings.AppSettings2
import app.tracking.CardPaymentBinding
import app.tracking.UserRepository
import com.app.tgtg.model.remote.mapService.LocationSearchRequest
import com.app.tgtg.model.remote.mapService.Locations
import com.app.tgtg.model.remote.mapService.LocationsResponse
import kotlinx.coroutines.launch
import location.LocationManager
import settings.AppState

class LocationPickerViewModel(
    val cardPaymentBinding: CardPaymentBinding,
    val userRepository: UserRepository,
    val locationManager: LocationManager,
    val eventTrackingManager: EventTrackingManager
) : ViewModel() {
    /** The places fetched last and when (kept for a day). */
    class LocationsCache(var items: List<Locations>? = null, var lastFetchTime: Long = 0L)

    val locationsCache = LocationsCache()

    /** All places the server knows. */
    val locations = MutableLiveData<List<Locations>>()

    /** The answer to the last search; null while none. */
    val searchResults = MutableLiveData<LocationsResponse?>()

    fun hasLocationPermission(): Boolean = locationManager.getStatus().isGranted()

    fun search(query: String) {
        viewModelScope.launch {
            cardPaymentBinding.apiService.searchLocations(LocationSearchRequest(query))
                .onSuccess { searchResults.value = it }
                .onFailure { searchResults.value = LocationsResponse(emptyList()) }
        }
    }

    /** Keeps the chosen centre and radius as the location of the searches, and its [name] where the headers and the feed read it. */
    fun saveLocation(type: String, name: String, latitude: Double, longitude: Double, radiusKm: Int) {
        AppSettings2.saveLocation(type, latitude, longitude, radiusKm)
        AppState.setSelectedLocationName(name)
    }
}
