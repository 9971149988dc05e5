/*
 * Builds the picker screen by inflating the location_picker layout into itself, and keeps the
 * state its listeners share. That state covers the bottom sheet, the keyboard and peek-height
 * flags, the map adapter with its readiness, circle id and radius, and the search adapter behind
 * the results list. Callers such as the row-click handler drive it through small setters that
 * toggle visibility, enablement and text. updateUi must follow any change to the search adapter
 * for the list to show or hide.
 */
package locationpicker

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import app.databinding.LoyaltyCardBannerBinding
import com.app.tgtg.R
import com.app.tgtg.activities.locationpicker.LocationPickerFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.slider.Slider
import maps.GoogleMapAdapter

/** The location picker's screen: the map with its pin, the search with its results, the radius and the buttons. */
@SuppressLint("ViewConstructor")
class LocationPickerView(context: Context, val viewFragment: LocationPickerFragment) : FrameLayout(context) {
    /** The views the picker's listeners reach. */
    class Binding(root: View) {
        /**
         * Each lookup runs once at construction, so every id must exist in the inflated layout; a
         * missing one fails here, on assignment to a non-null property, rather than at first use.
         */
        val actionView: View = root.findViewById(R.id.actionView)
        val iconView: View = root.findViewById(R.id.iconView)
        val extraView: View = root.findViewById(R.id.extraView)
        val markerIcon: View = root.findViewById(R.id.markerIcon)
        val markerShadow: View = root.findViewById(R.id.markerShadow)
        val searchField: EditText = root.findViewById(R.id.searchField)
        val searchResults: ListView = root.findViewById(R.id.searchResults)
        val radiusText: TextView = root.findViewById(R.id.radiusText)
        val radiusSlider: Slider = root.findViewById(R.id.radiusSlider)
        val btnUseMarkedLocation: Button = root.findViewById(R.id.btnUseMarkedLocation)

        /**
         * The picker's header (search field, results, radius text and slider) as the merged binding's
         * picker overload, which the radius and search-clear listeners read; the header has no views
         * for its other slots.
         */
        val titleView = LoyaltyCardBannerBinding(
            null, root.findViewById<LinearLayout>(R.id.titleView), null, null, null, radiusText, radiusSlider,
            null, null, searchResults, null, null, searchField, null, null, null
        )
    }

    val binding: Binding
    var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    var shouldUpdatePeekHeight = true
    var initialActionViewY = 0f
    var isKeyboardVisible = false
    var mapAdapter: Any? = null
    val mapView: View
    var searchAdapter: ArrayAdapter<String>? = null
    val adapter: ArrayAdapter<String>? get() = searchAdapter
    val emptyView: View
    /**
     * The row-click handler draws a circle and moves the camera only while this is true.
     */
    var mapReady = false
    /**
     * Id of the circle currently drawn, so the next selection can remove it before adding its own.
     */
    var markerId: String? = null
    var radiusKm: Int? = null

    init {
        // Inflating must come first: Binding and the two lookups below search the views this call
        // attaches to the frame.
        LayoutInflater.from(context).inflate(R.layout.location_picker, this, true)
        binding = Binding(this)
        mapView = findViewById(R.id.mapView)
        emptyView = findViewById(R.id.emptyView)
        // The adapter starts empty; rows added to it appear only after updateUi makes the list
        // visible.
        searchAdapter = ArrayAdapter(context, android.R.layout.simple_list_item_1)
        binding.searchResults.adapter = searchAdapter
    }

    /**
     * Falls back to 0.0 while no map adapter has been set.
     */
    fun getZoomLevel(): Double = (mapAdapter as GoogleMapAdapter?)?.zoom ?: 0.0

    fun clearResults() {
        searchAdapter?.clear()
    }

    fun clearSearchField() {
        binding.searchField.setText("")
    }

    fun setLoading(loading: Boolean) {
        binding.searchField.isEnabled = !loading
    }

    fun setEmptyVisible(visible: Boolean) {
        emptyView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** Shows the results list only while it has rows. */
    fun updateUi() {
        // For example, three rows show the list, while zero rows or a missing adapter hide it with
        // GONE, which frees its space.
        binding.searchResults.visibility = if ((searchAdapter?.count ?: 0) > 0) View.VISIBLE else View.GONE
    }

    fun hideMarker() {
        // INVISIBLE rather than GONE keeps the pin's space in the layout, so the views around it
        // do not move.
        binding.markerIcon.visibility = View.INVISIBLE
        binding.markerShadow.visibility = View.INVISIBLE
    }

    /** The pin itself takes the marked (map centre) location when tapped, while clickable. */
    fun setMarkedLocationBtnClickable(clickable: Boolean) {
        binding.markerIcon.isClickable = clickable
    }

    fun setTextOnBtnUseMarkedLocation(textRes: Int) {
        binding.btnUseMarkedLocation.setText(textRes)
    }

    fun showUseMarkedLocationButton() {
        binding.btnUseMarkedLocation.visibility = View.VISIBLE
    }

    fun setButtonsEnabled(enabled: Boolean) {
        binding.btnUseMarkedLocation.isEnabled = enabled
        binding.actionView.isEnabled = enabled
    }

    fun onActionViewMoved() {
        shouldUpdatePeekHeight = true
    }

    fun onKeyboardShown() {
        binding.radiusSlider.visibility = View.GONE
    }

    fun onKeyboardHidden() {
        binding.radiusSlider.visibility = View.VISIBLE
    }

    companion object {
        @JvmStatic
        fun formatSliderValue(value: Int): String = "$value km"
    }
}
