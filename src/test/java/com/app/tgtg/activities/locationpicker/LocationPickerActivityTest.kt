/*
 * Opens the location picker the way onboarding does for a new user and checks what it stores. The
 * cases are a searched place with its radius, the device's current location, and the settings
 * offer when location permission is missing. StubSession supplies the backend and is stopped after
 * each test, and its awaitMain is used to wait for each asynchronous result. The picker's only
 * fragment exposes its pickerView binding and map adapter, which the tests drive directly. Results
 * are read back from AppSettings2, AppState and the user repository, and the next activity from
 * the activity's shadow.
 */
package com.app.tgtg.activities.locationpicker

import android.Manifest
import android.content.Intent
import android.location.Location
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import app.settings.AppSettings2
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.util.HomeScreenNavigationBuilder.Actions as MainAction
import maps.GoogleMapAdapter
import onboarding.StubSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import settings.AppState

@RunWith(RobolectricTestRunner::class)
class LocationPickerActivityTest {
    private val session = StubSession()

    @After
    fun tearDown() = session.stop()

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Both extras set to true select the onboarding path, which the first test checks ends on the
     * home screen.
     */
    private fun open(): LocationPickerActivity {
        val intent = Intent(app, LocationPickerActivity::class.java)
            .putExtra("IS_ONBOARDING", true).putExtra("IS_NEW_USER", true)
        return Robolectric.buildActivity(LocationPickerActivity::class.java, intent).setup().get()
    }

    @Test
    fun searchedPlaceAndRadiusAreKept() {
        val activity = open()
        // single() fails the test unless the activity holds exactly one fragment.
        val fragment = activity.supportFragmentManager.fragments.single() as LocationPickerFragment
        val binding = fragment.pickerView.binding
        // Typing starts only once the picker's cached locations hold the three entries the stub
        // provides.
        session.awaitMain { fragment.viewModel.locationsCache.items?.size == 3 }

        binding.searchField.setText("market")
        session.awaitMain { binding.searchResults.adapter.count == 1 }
        assertEquals("Market Square, Newtown", binding.searchResults.adapter.getItem(0))
        // The clear icon at the field's right edge empties the search and its results.
        val field = binding.searchField
        // MotionEvent.obtain takes downTime, eventTime, action, x, y and metaState; a lone
        // ACTION_UP one pixel inside the field's right bound hits the clear icon there.
        field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, field.right - 1f, 1f, 0))
        assertEquals("", field.text.toString())
        assertEquals(0, binding.searchResults.adapter.count)
        assertEquals(View.GONE, binding.searchResults.visibility)
        field.setText("market")
        session.awaitMain { binding.searchResults.adapter.count == 1 }
        // Position 0 is the single match; picking it hides the results and switches the button
        // label to the selected-location text.
        binding.searchResults.performItemClick(null, 0, 0)
        assertEquals(View.GONE, binding.searchResults.visibility)
        assertEquals(activity.getString(R.string.location_picker_user_selected_location), binding.btnUseMarkedLocation.text)

        // Assigning the value fires the slider's listener as a drag would. 5 is shown as "5 km"
        // and drawn as a circle of 5 × 1000 = 5000 m.
        binding.radiusSlider.value = 5f
        assertEquals("5 km", binding.radiusText.text)
        val map = fragment.pickerView.mapAdapter as GoogleMapAdapter
        assertEquals(5000, map.circles.values.single().radiusMeters)

        // Confirming finishes the activity and saves the type, the place's coordinates to within
        // 1e-9, the radius in km and the place's name.
        binding.btnUseMarkedLocation.performClick()
        assertEquals(true, activity.isFinishing)
        assertEquals("Selected location", AppSettings2.getLocationType())
        assertEquals(55.403, AppSettings2.getLatitude(), 1e-9)
        assertEquals(10.388, AppSettings2.getLongitude(), 1e-9)
        assertEquals(5, AppSettings2.getRadius())
        assertEquals("Market Square, Newtown", AppState.getSelectedLocationName())
        // Opened from the onboarding: it ends on the home screen's Discover tab.
        val home = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, home.component!!.className)
        assertEquals(MainAction.FORCE_SHOW_DISCOVER, home.getSerializableExtra("ACTION"))
    }

    @Test
    fun currentLocationIsKeptAsYourLocation() {
        // Grants fine location and gives the enabled GPS provider a last known fix at 56.157,
        // 10.211, so the current-location request has a fix to return.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val system = app.getSystemService(android.location.LocationManager::class.java)
        shadowOf(system).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true)
        shadowOf(system).setLastKnownLocation(
            android.location.LocationManager.GPS_PROVIDER,
            Location(android.location.LocationManager.GPS_PROVIDER).apply { latitude = 56.157; longitude = 10.211 }
        )
        val activity = open()
        val fragment = activity.supportFragmentManager.fragments.single() as LocationPickerFragment
        fragment.pickerView.binding.actionView.performClick()
        val map = fragment.pickerView.mapAdapter as GoogleMapAdapter
        // The camera target is set once the fix is applied, so confirming before then would not
        // use it.
        session.awaitMain { map.cameraTarget != null }

        fragment.pickerView.binding.btnUseMarkedLocation.performClick()
        assertEquals("Your location", AppSettings2.getLocationType())
        assertEquals(56.157, AppSettings2.getLatitude(), 1e-9)
        assertEquals(10.211, AppSettings2.getLongitude(), 1e-9)
        assertEquals("Your location", AppState.getSelectedLocationName())
        // Besides the settings, the fix is also stored on the user repository's location store.
        assertEquals(56.157, session.userRepository.locationStore.location.latitude!!, 1e-9)
    }

    @Test
    fun deniedLocationPermissionOffersTheAppSettings() {
        val activity = open()
        val fragment = activity.supportFragmentManager.fragments.single() as LocationPickerFragment
        // No permission is granted in this test, so the action view shows a dialog with settings
        // buttons instead of locating.
        fragment.pickerView.binding.actionView.performClick()

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val buttons = dialog.findViewById<LinearLayout>(R.id.locationSettingsButtons)!!
        // The first child of locationSettingsButtons must open the app's system details page for
        // result with request code 123, set the fragment's openedSettings flag and dismiss the
        // dialog.
        buttons.getChildAt(0).performClick()
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.intent.action)
        assertEquals(123, started.requestCode)
        assertTrue(fragment.openedSettings)
        assertFalse(dialog.isShowing)
    }
}
