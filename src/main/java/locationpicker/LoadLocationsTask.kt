/*
 * Runs as a suspend function on a scope: it searches locations with an empty query and, on
 * success, puts the result list into both the view model's cache and its live locations.
 */
package locationpicker

import com.app.tgtg.activities.locationpicker.LocationPickerViewModel
import com.app.tgtg.model.remote.mapService.LocationSearchRequest
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Fetches every place the server knows into the view model's cache and its locations. */
class LoadLocationsTask(
    private val viewModel: LocationPickerViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.cardPaymentBinding.apiService.searchLocations(LocationSearchRequest("")).onSuccess {
            // A missing list becomes empty, so both targets are cleared too.
            val items = it.locations.orEmpty()
            viewModel.locationsCache.items = items
            viewModel.locations.value = items
        }
    }
}
