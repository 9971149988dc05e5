/*
 * Runs one location-picker step chosen by mode and is passed around as a callback lambda. Modes 0
 * to 6 perform a side effect and return Unit; any other mode returns the fragment's zoom level.
 * Modes 1 and 3 register a follow-up instance with doOnCameraIdle, so the overlay animation is
 * stopped once the camera is idle. Mode 5 shows cached locations, may start a reload, shows the
 * marked location and makes its button clickable again.
 */
package locationpicker

import com.app.tgtg.activities.locationpicker.LocationPickerOverlay
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import maps.GoogleMapAdapter

class LocationPickerAction(
  private val fragment: LocationPickerView,
  private val mode: Int
) : () -> Any {
  override fun invoke(): Any {
    val mode = mode
    when (mode) {
      0, 1, 2, 3, 4, 5, 6 -> {
        runAction()

        return Unit
      }
      else -> {
        return fragment.getZoomLevel()
      }
    }
  }

  /**
   * Mode 6, and any mode not listed, falls to the else branch, which stops the overlay animation.
   */
  fun runAction() {
    val mode = mode
    when (mode) {
      0 -> {
        (fragment.binding.iconView as LocationPickerOverlay).stopAnimation()
      }
      1 -> {
        (fragment.binding.iconView as LocationPickerOverlay).startAnimation()

        (fragment.mapAdapter as GoogleMapAdapter).doOnCameraIdle(LocationPickerAction(fragment, 0))
      }
      2 -> {
        (fragment.binding.iconView as LocationPickerOverlay).stopAnimation()
      }
      3 -> {
        (fragment.binding.iconView as LocationPickerOverlay).stopAnimation()

        (fragment.mapAdapter as GoogleMapAdapter).doOnCameraIdle(LocationPickerAction(fragment, 2))
      }
      4 -> {
        fragment.viewFragment.refreshLocation()
      }
      5 -> {
        val viewModel = fragment.viewFragment.viewModel
        val cache = viewModel.locationsCache
        val cachedLocations = cache.items
        // Cached locations are published straight to the view model; a fetch still follows when they are stale.
        if (cachedLocations != null) {
          viewModel.locations.setValue(cachedLocations)
        }
        run {
          val now = System.currentTimeMillis()
          val lastFetchTime = cache.lastFetchTime
          var shouldFetch = false
          // fetch again when never fetched, older than a day or empty
          if (now - lastFetchTime > 86400000L || lastFetchTime == 0L || cache.items.isNullOrEmpty()) {
            // The timestamp is set before the launch, so a repeat call within a day while cached
            // items exist does not launch a second load.
            cache.lastFetchTime = now
            shouldFetch = true
          }
          if (shouldFetch) {
            viewModel.viewModelScope.launch(
                block = LoadLocationsTask(viewModel, null)
            )
          }
        }

        (fragment.mapAdapter as GoogleMapAdapter).showMarkedLocation()

        fragment.setMarkedLocationBtnClickable(true)
      }
      else -> {
        (fragment.binding.iconView as LocationPickerOverlay).stopAnimation()
      }
    }
  }
}
