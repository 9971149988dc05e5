/*
 * Builds a store request from a name and an optional location, sends it with the given access
 * token, and returns the API service's result unchanged.
 */
package app.tracking

import app.api.ApiService
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.store.requests.StoreRequest

class StoreRequester(val apiService: ApiService) {
    suspend fun sendStoreRequest(storeName: String, accessToken: String, locationInfo: LatLngInfo?): Result<*> {
        val storeRequest = StoreRequest(
            storeName,
            locationInfo
        )
        return apiService.requestStore(accessToken, storeRequest)
    }
}
