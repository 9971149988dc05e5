/*
 * Lets the user choose a point on a map and a radius, then saves them through the
 * LocationPickerViewModel shared with the activity. onCreateView builds the view and the search
 * helper, and onMapReady then hands both the same map adapter. The slider keeps the radius circle
 * in step, and typed text starts a search whose results come back through the view model's
 * LiveData. The marker or the apply button saves the camera target. A marker tap sets
 * locationSelected and refreshLocation clears it, and the flag picks the saved name.
 */
package com.app.tgtg.activities.locationpicker

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.settings.AppSettings2
import base.BaseFragment
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.util.HomeScreenNavigationBuilder.Actions as MainAction
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.launch
import locationpicker.DialogActionClickListener
import locationpicker.LocationPickerAction
import locationpicker.LocationPickerFragment2
import locationpicker.LocationPickerView
import locationpicker.RangeSliderChangeListener
import locationpicker.SearchFieldTouchListener
import locationpicker.SettingsDialogClickListener
import maps.GoogleMapAdapter

/** The location picker: search a place or take the current location, choose the radius, keep the choice. */
class LocationPickerFragment : BaseFragment() {
    /**
     * Scoped to the hosting activity, so the fragment and activity use one instance.
     */
    val viewModel: LocationPickerViewModel by activityViewModels()
    /**
     * pickerView and search are set in onCreateView; reading either before then throws.
     */
    lateinit var pickerView: LocationPickerView
    lateinit var search: LocationPickerFragment2

    /** Opened from the onboarding: the choice is required before going on. */
    val isFirstSetup: Boolean get() = requireActivity().intent.getBooleanExtra("IS_ONBOARDING", false)
    /**
     * True saves the searched place's name, false saves "Your location".
     */
    var locationSelected = false
    var openedSettings = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        pickerView = LocationPickerView(requireContext(), this)
        search = LocationPickerFragment2(this, requireContext())
        return pickerView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = pickerView.binding
        // Runs the map setup at once, so the map adapter exists before setRadius below casts it.
        onMapReady(GoogleMapAdapter())

        val savedRadius = AppSettings2.getRadius()
        // A saved radius outside 1 to 30 km falls back to 15: 0 or 45 gives 15, while 8 stays 8.
        binding.radiusSlider.value = if (savedRadius in 1..30) savedRadius.toFloat() else DEFAULT_RADIUS_KM.toFloat()
        val radiusText = RangeSliderChangeListener(pickerView)
        // Called once by hand so the radius text matches the starting value before any drag.
        radiusText.onValueChange(binding.radiusSlider, binding.radiusSlider.value)
        // Slider values are floats, and toInt truncates, so 12.7 becomes 12 km.
        setRadius(binding.radiusSlider.value.toInt())
        binding.radiusSlider.addOnChangeListener { slider, value, _ ->
            radiusText.onValueChange(slider, value)
            setRadius(value.toInt())
        }

        binding.searchField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                // Empty or blank text starts no search, so the previous results stay listed.
                if (s.isNullOrBlank()) return
                pickerView.setLoading(true)
                viewModel.search(s.toString())
            }
        })
        binding.searchField.setOnTouchListener(SearchFieldTouchListener(binding.titleView, pickerView))
        binding.searchResults.onItemClickListener = search
        // Observed with the view's lifecycle, so results stop arriving once the view is destroyed.
        viewModel.searchResults.observe(viewLifecycleOwner) { response ->
            search.locationsResponse = response
            pickerView.setLoading(false)
            pickerView.searchAdapter?.clear()
            response?.locations?.forEach { pickerView.searchAdapter?.add(it.displayName) }
            // The empty message shows only for an answer with no locations; a null value, as set
            // by onSearchCleared, hides it.
            pickerView.setEmptyVisible(response != null && response.locations.isNullOrEmpty())
            pickerView.updateUi()
        }
        binding.actionView.setOnClickListener { refreshLocation() }
        // A marker tap counts as a chosen place, so the saved name becomes the searched one.
        binding.markerIcon.setOnClickListener { locationSelected = true; saveAndClose() }
        // This keeps the current flag, so after refreshLocation it saves "Your location".
        binding.btnUseMarkedLocation.setOnClickListener { saveAndClose() }
    }

    /** What the map does once it is ready (the merged dispatcher's map-ready kind, in place). */
    private fun onMapReady(map: GoogleMapAdapter) {
        // The view and the search helper share this one adapter.
        pickerView.mapAdapter = map
        search.mapAdapter = map
        pickerView.mapReady = true
        // If either saved coordinate is exactly 0.0, the camera is not moved.
        if (AppSettings2.getLatitude() != 0.0 && AppSettings2.getLongitude() != 0.0) {
            map.animateCamera(LatLng(AppSettings2.getLatitude(), AppSettings2.getLongitude()), map.zoom, { Unit }, { Unit })
        }
        // Without the permission, the marker and its shadow are hidden; INVISIBLE keeps their
        // space in the layout.
        if (!viewModel.hasLocationPermission()) {
            pickerView.binding.markerIcon.visibility = View.INVISIBLE
            pickerView.binding.markerShadow.visibility = View.INVISIBLE
        }
        // The apply button appears here only outside the onboarding and only with the permission.
        if (!isFirstSetup && viewModel.hasLocationPermission()) {
            pickerView.showUseMarkedLocationButton()
            pickerView.setTextOnBtnUseMarkedLocation(R.string.location_apply_changes_button)
        }
        LocationPickerAction(pickerView, 5).invoke()
    }

    /**
     * Replaces the radius circle: the one under markerId is removed, and a new one with the same
     * centre and colour and a radius of km * 1000 is added in its place, so 15 km gives 15000.
     * With no marker or no circle for it, only radiusKm changes.
     */
    private fun setRadius(km: Int) {
        pickerView.radiusKm = km
        val map = pickerView.mapAdapter as GoogleMapAdapter
        val circle = pickerView.markerId?.let { map.circles[it] } ?: return
        // The !! holds because the line above returned when markerId was null.
        map.removeCircle(pickerView.markerId!!)
        pickerView.markerId = map.addCircle(circle.center, km * 1000, circle.color)
    }

    /** Moves the map to the device's position, or asks for the permission in the app's settings. */
    fun refreshLocation() {
        // Without the permission, a dialog offers the app settings instead of moving the map.
        if (!viewModel.hasLocationPermission()) {
            showSettingsDialog()
            return
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // A failed fetch or a null position ends the coroutine quietly and the camera stays
            // put.
            val position = runCatching { viewModel.locationManager.locationClient().fetchLatLngInfo() }.getOrNull()
                ?: return@launch
            val map = pickerView.mapAdapter as GoogleMapAdapter
            map.animateCamera(LatLng(position.latitude, position.longitude), map.zoom, { Unit }, { Unit })
            // After a move to the device position, the next save uses "Your location".
            locationSelected = false
            pickerView.setTextOnBtnUseMarkedLocation(R.string.location_apply_changes_button)
        }
    }

    private fun showSettingsDialog() {
        val buttons = LinearLayout(requireContext()).apply {
            id = R.id.locationSettingsButtons
            orientation = LinearLayout.VERTICAL
        }
        // The dialog is created before its buttons so that each button's listener can be given it.
        val dialog = AlertDialog.Builder(requireContext()).setView(buttons).create()
        buttons.addView(Button(requireContext()).apply {
            setText(R.string.location_picker_open_settings)
            setOnClickListener(SettingsDialogClickListener(pickerView, dialog))
        })
        buttons.addView(Button(requireContext()).apply {
            setText(android.R.string.cancel)
            setOnClickListener(DialogActionClickListener(dialog, 0))
        })
        dialog.show()
    }

    /**
     * Setting null makes the observer clear the list and hide the empty message.
     */
    fun onSearchCleared() {
        viewModel.searchResults.value = null
    }

    fun onOpenSettings() {
        openedSettings = true
    }

    /**
     * Keeps the map's centre, the radius and the place's name as the searches' location and closes the picker; from
     * the onboarding it goes on to the home screen's Discover tab (as HowDoesItWorkViewModel.navigateNext does).
     */
    private fun saveAndClose() {
        // Without a camera target, nothing is saved and the picker stays open.
        val target = (pickerView.mapAdapter as GoogleMapAdapter).cameraTarget ?: return
        val type = if (locationSelected) "Selected location" else "Your location"
        // After a marker tap with no place name from the search, the name falls back to "Selected
        // location".
        val name = if (locationSelected) search.placeName ?: type else type
        // A null radius is saved as 15 km.
        viewModel.saveLocation(type, name, target.latitude, target.longitude, pickerView.radiusKm ?: DEFAULT_RADIUS_KM)
        // In the onboarding, the home screen starts before this activity finishes, so the user
        // lands on Discover.
        if (isFirstSetup) {
            startActivity(Intent(requireContext(), MainActivity::class.java).putExtras(bundleOf("ACTION" to MainAction.FORCE_SHOW_DISCOVER)))
        }
        requireActivity().finish()
    }

    private companion object {
        /**
         * The radius in km used when the saved one is out of range or the view holds none.
         */
        const val DEFAULT_RADIUS_KM = 15
    }
}
