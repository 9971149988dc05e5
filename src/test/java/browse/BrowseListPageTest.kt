package browse

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.animation.ExperimentManager
import app.browse.list.BrowseListFragment
import com.app.tgtg.R
import com.app.tgtg.activities.filter.FiltersViewModel
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.main.fragments.browse.viewmodel.BrowseViewModel
import mepage.StubSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The browse tab's list page (pager page 0) against the stub server: it lists the searched items,
 * a row opens the item page, and a search that nothing matches shows the error view instead of
 * the list.
 */
@RunWith(RobolectricTestRunner::class)
class BrowseListPageTest {
    private val session = StubSession()

    @After
    fun stop() = session.stop()

    private lateinit var activity: FragmentActivity

    /** The list page in a plain host, its view models put in the host's store as ViewModelCreator makes them. */
    private fun openList(searchText: String = ""): BrowseListFragment {
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val c = session.component
        ViewModelProvider(activity.viewModelStore, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
                BrowseViewModel::class.java -> BrowseViewModel(
                    c.itemRepository.get(), c.eventTrackingManager.get(), c.locationManager.get(),
                    c.impressionTracker.get(), c.filtersRepository.get(), c.userRepository.get(),
                    ExperimentManager(activity), c.configRepository.get(), c.favouriteWidgetRepository.get(),
                )
                else -> FiltersViewModel(c.filtersRepository.get(), c.eventTrackingManager.get())
            } as T
        }).also {
            it[BrowseViewModel::class.java].filterManager.currentFilter.searchText = searchText
            it[FiltersViewModel::class.java]
        }
        val fragment = BrowseListFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun laidOut(list: RecyclerView): RecyclerView = list.apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
    }

    @Test
    fun listsTheSearchedItemsAndARowOpensItsItemPage() {
        val list = openList(searchText = "bag").binding!!.rvListItems
        session.waitFor { "Vegetable bag" in texts(laidOut(list)) }
        val shown = texts(list)
        // The search matches the two shop bags; the pastry box and the delivery item are not listed.
        assertTrue(shown.toString(), "Bakery bag" in shown && "Corner Bakery - Harbour" in shown)
        assertTrue(shown.toString(), "Pastry box" !in shown && "Pantry box" !in shown)

        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { "Vegetable bag" in texts(it) }
        row.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ItemViewActivity::class.java.name, started.component!!.className)
        assertEquals("i-3", started.getStringExtra("item_id"))
    }

    @Test
    fun aSearchNothingMatchesShowsTheErrorViewInsteadOfTheList() {
        val binding = openList(searchText = "no such bag").binding!!
        session.waitFor { binding.errorView.visibility == View.VISIBLE }
        assertEquals(View.GONE, binding.rvListItems.visibility)
        assertEquals(0, binding.rvListItems.adapter!!.itemCount)
    }
}
