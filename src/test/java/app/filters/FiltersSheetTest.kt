/*
 * Hosts the filters bottom sheet in the app's base activity and checks how its buttons, time
 * slider, reset icon and apply button feed the filters repository and the result count. A
 * StubSession provides the dependency component and a stub server. The connectivity manager's
 * active network is marked as reaching the internet while the test is constructed, and one test
 * removes that capability to check the offline path. The FiltersViewModel and BrowseViewModel come
 * from the activity's ViewModelProvider, so the sheet and the test share the same instances.
 * Counts reach the apply button's label asynchronously, so the tests wait with session.waitFor
 * instead of asserting at once.
 */
package app.filters

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import com.app.tgtg.R
import com.app.tgtg.activities.filter.FilterSelectorButtonView
import com.app.tgtg.activities.filter.FiltersViewModel
import com.app.tgtg.activities.main.fragments.browse.viewmodel.BrowseViewModel
import com.google.android.material.slider.RangeSlider
import filtermodel.DietaryPref
import filtermodel.FoodType
import mepage.StubSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast

/** The filters sheet in a host of the app's base activity, against the stub server's item search. */
@RunWith(RobolectricTestRunner::class)
class FiltersSheetTest {
    private val session = StubSession()
    private val c = session.component
    /**
     * setup takes the activity through create, start and resume, so its fragment manager can show
     * the sheet.
     */
    private val activity = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
    private val repository = c.filtersRepository.get()
    /**
     * offlineApplyAsksNothingAndSaysSo replaces these capabilities with an empty set to get the
     * offline case.
     */
    private val connectivity = (activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).also {
        // The device is online: its network reaches the internet.
        shadowOf(it).setNetworkCapabilities(it.activeNetwork, ShadowNetworkCapabilities.newInstance().also { caps ->
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
    }

    // The sheet's activity view models, as the host's default factory (the app's) makes them.
    private val filters = ViewModelProvider(activity)[FiltersViewModel::class.java]
    private val browse = ViewModelProvider(activity)[BrowseViewModel::class.java]

    @After
    fun stop() = session.stop()

    /**
     * show only queues the transaction; executePendingTransactions commits it so the sheet's view
     * exists, and idling the main looper runs whatever the sheet posts while starting.
     */
    private fun open(): FiltersBottomSheetFragment = FiltersBottomSheetFragment().also {
        it.show(activity.supportFragmentManager, "FiltersBottomSheetFragment")
        activity.supportFragmentManager.executePendingTransactions()
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /**
     * requireView throws if the sheet has no view, as it would after being dismissed, so these
     * helpers are only called on an open sheet.
     */
    private fun FiltersBottomSheetFragment.button(id: Int) = requireView().findViewById<FilterSelectorButtonView>(id)
    private fun FiltersBottomSheetFragment.apply() = requireView().findViewById<Button>(R.id.applyButton)

    @Test
    fun chosenFiltersAreKeptInTheRepositoryAndTheCountComesFromTheStub() {
        val sheet = open()
        // Before any filter is picked, the label carries no count.
        assertEquals("Show results", sheet.apply().text.toString())

        sheet.button(R.id.filterButtonFive).performClick() // bread and pastries: i-1, i-2
        // The count arrives asynchronously, so an immediate assertion could still see the previous
        // label.
        session.waitFor { sheet.apply().text == "Show 2 results" }
        sheet.button(R.id.filterButtonFour).performClick() // and vegetarian: i-1
        session.waitFor { sheet.apply().text == "Show 1 results" }

        assertTrue(sheet.button(R.id.filterButtonFive).isSelected && sheet.button(R.id.filterButtonFour).isSelected)
        // The sheet writes its picks to updatedFilter; appliedFilter is checked only after
        // applyFilters has been called.
        assertEquals(setOf(FoodType.BAKED_GOODS), repository.filterState.updatedFilter.foodTypes)
        assertEquals(setOf(DietaryPref.VEGETARIAN), repository.filterState.updatedFilter.dietaryPrefs)
        assertTrue(filters.scheduleRefresh.value != null) // the browse tab is asked to apply them

        // Apply dismisses the sheet, and the isAdded check holds only once the main looper has run
        // the dismissal.
        sheet.apply().performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertFalse(sheet.isAdded)
        filters.applyFilters() // what the browse tab's refresh does
        assertEquals(setOf(DietaryPref.VEGETARIAN), repository.filterState.appliedFilter.dietaryPrefs)

        // A second tap on an option takes it off again.
        val again = open()
        assertTrue(again.button(R.id.filterButtonFour).isSelected)
        again.button(R.id.filterButtonFour).performClick()
        assertFalse(again.button(R.id.filterButtonFour).isSelected)
        assertTrue(repository.filterState.updatedFilter.dietaryPrefs.isEmpty())
        session.waitFor { again.apply().text == "Show 2 results" }
    }

    @Test
    fun resetClearsTheSheetsFiltersButKeepsTheSearchAndClosesIt() {
        // The search term is set before the sheet opens, so the reset can be checked against a
        // value it must leave alone.
        filters.updateFilterSearch("bag")
        val sheet = open()
        val today = sheet.button(R.id.filterButtonOne)
        val vegan = sheet.button(R.id.filterButtonThree)
        today.performClick()
        vegan.performClick()
        assertTrue(today.isSelected && vegan.isSelected)

        // The reset is checked in the repository, on the button views fetched before the click,
        // and by the sheet closing.
        sheet.requireView().findViewById<android.view.View>(R.id.resetIcon).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()

        val edited = repository.filterState.updatedFilter
        assertTrue(edited.collectionDays.isEmpty() && edited.dietaryPrefs.isEmpty() && !edited.collectionTime.hasTimeRange())
        assertEquals("bag", edited.searchTerm)
        assertFalse(today.isSelected || vegan.isSelected)
        assertFalse(sheet.isAdded)
    }

    @Test
    fun aNarrowedTimeRangeIsShownAsBetweenAndNarrowsTheCount() {
        val sheet = open()
        val label = sheet.requireView().findViewById<TextView>(R.id.minPriceText)
        val slider = sheet.requireView().findViewById<RangeSlider>(R.id.rangeSlider)
        assertEquals("All day", label.text.toString())

        // setValues moves both thumbs without touch events, which updates the label but not the
        // repository's collection time.
        slider.setValues(8f, 12f) // dragging relabels
        assertEquals("Between 08:00 - 12:00", label.text.toString())
        assertFalse(repository.filterState.updatedFilter.collectionTime.hasTimeRange()) // kept only when the drag ends

        // The range is kept when a drag ends: the upper thumb from 12:00 to 10:00.
        slider.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.UNSPECIFIED))
        slider.layout(0, 0, 1000, slider.measuredHeight)
        val y = slider.measuredHeight / 2f
        // Maps hours to an x on the track, which spans 24 hours from trackSidePadding to 1000
        // minus trackSidePadding; with a padding of 50, for example, 10 hours gives 50 + 900 × 10
        // / 24 = 425.
        fun x(hours: Float) = slider.trackSidePadding + (1000 - 2 * slider.trackSidePadding) * hours / 24f
        // y is the vertical middle of the measured slider, so every event lands on the track.
        fun touch(action: Int, hours: Float) = slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x(hours), y, 0))
        // Down on the upper thumb at 12, moves through 11 to 10, then up; the up event ends the
        // drag, which is when 8 and 10 are stored.
        touch(MotionEvent.ACTION_DOWN, 12f)
        touch(MotionEvent.ACTION_MOVE, 11f)
        touch(MotionEvent.ACTION_MOVE, 10f)
        touch(MotionEvent.ACTION_UP, 10f)
        assertEquals(listOf(8f, 10f), repository.filterState.updatedFilter.collectionTime.values)
        // Pickups starting from 08:00 to 10:00 (UTC) are only i-3's.
        sheet.apply().performClick()
        // totalResults belongs to the browse view model, so this shows that apply reached the
        // search and not just the sheet.
        session.waitFor { browse.totalResults.value == 1 }
    }

    @Test
    fun offlineApplyAsksNothingAndSaysSo() {
        // An empty capability set leaves the active network without internet.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance())
        val sheet = open()
        sheet.apply().performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()

        assertEquals(activity.getString(R.string.generic_error_unable_to_connect_to_internet_please_try_again_later), ShadowToast.getTextOfLatestToast())
        // A null totalResults shows that no search was made.
        assertNull(browse.totalResults.value)
    }

    @Test
    fun aClosedSheetNoLongerFollowsTheCount() {
        // The wait ensures the stub's real count has arrived, so it cannot overwrite the value set
        // below.
        open().apply().performClick()
        session.waitFor { browse.totalResults.value != null } // the stub's answer to the applied search
        // Before, the closed sheet's observers stayed on the host and relabelled a detached fragment.
        browse.totalResults.value = 3
        assertEquals("Show 3 results", open().apply().text.toString())
    }
}
