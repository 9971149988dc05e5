/*
 * Handles a tap on a search result row. It records the chosen place's name and clears and hides
 * the result list. When the map is ready, it replaces the previous circle with one around the
 * place's centre and moves the camera there. Afterwards it clears the map callback, hides the
 * centre pin and makes it unclickable, and flags the fragment as having a selected location.
 */
package locationpicker

import android.content.Context
import android.view.View
import android.widget.AdapterView
import com.app.tgtg.R
import com.app.tgtg.activities.locationpicker.LocationPickerFragment
import com.app.tgtg.model.remote.mapService.LocationsResponse
import com.google.android.gms.maps.model.LatLng
import maps.GoogleMapAdapter

/**
 * The picker's search: the last answer and a click on one of its rows (the location-picker kind of
 * the merged row-click listener com.adyen.checkout.card.ItemClickListener, which stays out).
 */
class LocationPickerFragment2(val viewFragment: LocationPickerFragment, val context: Context) :
    AdapterView.OnItemClickListener {
    var locationsResponse: LocationsResponse? = null
    var mapAdapter: Any? = null

    /** The name of the place last chosen from the results. */
    var placeName: String? = null

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, rowId: Long) {
        // Both lookups use the same position into the last response; with no response both stay
        // null and no circle is drawn.
        val latLngInfo = locationsResponse?.locations?.get(position)?.mapCenter
        placeName = locationsResponse?.locations?.get(position)?.displayName
        val pickerView = viewFragment.pickerView
        pickerView.clearResults()
        pickerView.setLoading(false)
        pickerView.setEmptyVisible(false)
        pickerView.updateUi()
        if (latLngInfo != null && pickerView.mapReady) {
            val map = pickerView.mapAdapter as GoogleMapAdapter
            pickerView.markerId?.let { map.removeCircle(it) }
            val center = LatLng(latLngInfo.latitude, latLngInfo.longitude)
            // radiusKm must be set once the map is ready. It is turned into metres, so 5 km gives
            // a 5000 m circle, which zoomForCircle turns into log2(40075016 / 10000), about zoom
            // 12.
            val markerId = map.addCircle(center, pickerView.radiusKm!! * 1000, context.getColor(android.R.color.transparent))
            pickerView.markerId = markerId
            map.animateCamera(center, map.zoomForCircle(markerId), LocationPickerAction(pickerView, 1), LocationPickerAction(pickerView, 3))
        }
        (pickerView.mapAdapter as GoogleMapAdapter).setCallback(null)
        pickerView.hideMarker()
        pickerView.setMarkedLocationBtnClickable(false)
        pickerView.setTextOnBtnUseMarkedLocation(R.string.location_picker_user_selected_location)
        viewFragment.locationSelected = true
    }
}
