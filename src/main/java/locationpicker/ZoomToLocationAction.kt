/*
 * Wraps a zoom value as a callback that passes it to the overlay's updateZoom; both mode branches
 * call applyZoom, so the mode does not change the result.
 */
package locationpicker

import com.app.tgtg.activities.locationpicker.LocationPickerOverlay

class ZoomToLocationAction(
  private val fragment: LocationPickerView,
  private val zoom: Double,
  private val mode: Int
) : () -> Unit {
  override fun invoke() {
    val mode = mode
    when (mode) {
      0 -> {
        applyZoom()
      }
      else -> {
        applyZoom()
      }
    }
  }

  fun applyZoom() {
    (fragment.binding.iconView as LocationPickerOverlay).updateZoom(zoom)
  }
}
