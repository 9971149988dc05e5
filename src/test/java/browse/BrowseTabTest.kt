package browse

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.browse.BrowseFragment
import app.browse.SortBottomSheet
import app.browse.item.BrowseItemDelegate
import com.app.tgtg.R
import com.app.tgtg.activities.main.fragments.browse.map.FragmentBrowseMap
import com.app.tgtg.customview.SearchAndFilterView
import com.google.android.material.tabs.TabLayout
import com.mikepenz.fastadapter.FastAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.StartDriver
import stubs.server.StubServer

/**
 * The Browse tab from the launcher, against the stub server: the list and its second page, a row
 * opening its item, the filters sheet narrowing the list (and nothing matching), and the map page.
 */
@RunWith(RobolectricTestRunner::class)
class BrowseTabTest {
    private val stub = StubServer(0).start()
    private val home = StartDriver.launch(stub) as AppCompatActivity
    private val browse = home.supportFragmentManager.findFragmentById(R.id.content_frame) as BrowseFragment
    private val list get() = browse.requireView().findViewById<RecyclerView>(R.id.rvListItems)

    @After
    fun stop() = stub.stop()

    /** The item names the list shows, in order. */
    private fun names(): List<String> {
        val adapter = list.adapter as FastAdapter<*>
        return (0 until adapter.itemCount).mapNotNull { (adapter.getItem(it) as? BrowseItemDelegate)?.item?.information?.name }
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun startedActivity() = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    @Test
    fun theListShowsTheStubsItemsLoadsTheSecondPageOnScrollAndOpensAnItem() {
        // The stub has 23 shop items; a page is 20, in the server's order.
        val first = names()
        assertEquals(20, first.size)
        assertEquals(listOf("Bakery bag", "Pastry box", "Vegetable bag", "Lunch box 1"), first.take(4))

        list.scrollBy(0, 100_000)
        StartDriver.settle()
        assertEquals(first + listOf("Lunch box 18", "Lunch box 19", "Lunch box 20"), names())

        list.scrollToPosition(0)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { "Vegetable bag" in texts(it) }
        row.performClick()
        assertEquals("i-3", startedActivity().getStringExtra("item_id"))

        // The row's heart shows the favourite once the server keeps it.
        val heart = row.findViewById<com.app.tgtg.customview.FavoriteIconView>(R.id.favIcon)
        heart.performClick()
        StartDriver.settle()
        assertTrue(heart.isFavorite)
    }

    @Test
    fun theSortSheetsPriceChoiceReordersTheListAsTheStubSortsByPrice() {
        browse.requireView().findViewById<View>(R.id.sortByView).findViewById<View>(R.id.chevron).performClick()
        StartDriver.settle()
        val rows = home.supportFragmentManager.fragments.filterIsInstance<SortBottomSheet>().single().requireView() as android.view.ViewGroup
        val price = home.getString(R.string.sort_by_price)
        (0 until rows.childCount).map { rows.getChildAt(it) }.first { texts(it) == listOf(price) }.performClick()
        StartDriver.settle()
        // The stub's price order, cheapest first (the default order starts Bakery bag, Pastry box, Vegetable bag).
        assertEquals(listOf("Pastry box", "Vegetable bag", "Bakery bag") + (1..17).map { "Lunch box $it" }, names())
    }

    private fun sheet() = home.supportFragmentManager.findFragmentByTag("FiltersBottomSheetFragment")!!

    private fun sheetButton(id: Int) {
        sheet().requireView().findViewById<View>(id).performClick()
        StartDriver.settle() // the browse tab applies the change after a second
    }

    @Test
    fun sheetFiltersNarrowTheListNothingMatchingShowsTheErrorViewAndResetClears() {
        browse.requireView().findViewById<SearchAndFilterView>(R.id.searchAndFilterView).getFilterBox().performClick()
        StartDriver.settle()

        sheetButton(R.id.filterButtonFour) // vegetarian
        assertEquals(listOf("Bakery bag"), names())

        sheetButton(R.id.filterButtonFour) // off again
        sheetButton(R.id.filterButtonOne) // collection today: the stub's items picked up today
        assertEquals(listOf("Bakery bag", "Pastry box"), names())

        sheetButton(R.id.filterButtonOne) // off again
        sheetButton(R.id.filterButtonThree) // vegan: the vegetable bag, a grocery
        sheetButton(R.id.filterButtonFive) // and bread and pastries: nothing
        val errorView = browse.requireView().findViewById<View>(R.id.errorView)
        assertEquals(View.VISIBLE, errorView.visibility)
        assertEquals(View.GONE, list.visibility)

        sheet().requireView().findViewById<View>(R.id.resetIcon).performClick()
        StartDriver.settle()
        assertEquals(20, names().size)
        assertEquals(View.VISIBLE, list.visibility)
    }

    @Test
    fun theMapPageMarksTheStoresAndItsCardsOpenTheStoreAndTheItem() {
        val tabs = browse.requireView().findViewById<TabLayout>(R.id.tabLayout)
        tabs.getTabAt(1)!!.select()
        StartDriver.settle()
        val map = browse.viewPagerAdapter.getFragment(1) as FragmentBrowseMap
        // One marker per store with a place (the delivery store has none); the camera on the first.
        assertEquals(listOf("s-1", "s-2", "s-4"), map.mapAdapter.markers.keys.toList())
        assertEquals(map.mapAdapter.markers["s-1"], map.mapAdapter.cameraTarget)

        val cards = map.binding!!.itemsRecyclerView
        fun laidOutCards(): List<View> {
            cards.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY))
            cards.layout(0, 0, 4000, 300)
            return (0 until cards.childCount).map { cards.getChildAt(it) }
        }

        // A store of several items: one card, "various options", opening the store page.
        map.mapAdapter.clickMarkers(listOf("s-1"))
        assertEquals(View.VISIBLE, cards.visibility)
        val store = laidOutCards().single()
        assertEquals("Various options", store.findViewById<TextView>(R.id.itemName).text.toString())
        store.findViewById<View>(R.id.singleItemView).performClick()
        assertEquals("s-1", startedActivity().getStringExtra("store_id"))

        // A cluster of two stores: one card with both logos; tapped, a card per store.
        map.mapAdapter.clickMarkers(listOf("s-1", "s-2"))
        val cluster = laidOutCards().single()
        assertEquals(2, cluster.findViewById<android.view.ViewGroup>(R.id.logoLayout).childCount)
        cluster.findViewById<View>(R.id.multipleStoreView).performClick()
        val perStore = laidOutCards()
        assertEquals(listOf("Corner Bakery - Harbour", "Green Grocer"), perStore.map { it.findViewById<TextView>(R.id.storeName).text.toString() })
        perStore[1].findViewById<View>(R.id.singleItemView).performClick()
        assertEquals("i-3", startedActivity().getStringExtra("item_id"))

        // A filter applied on the map page: the markers, and the list behind, reload with it.
        browse.requireView().findViewById<SearchAndFilterView>(R.id.searchAndFilterView).getFilterBox().performClick()
        StartDriver.settle()
        sheetButton(R.id.filterButtonThree) // vegan
        assertEquals(listOf("s-2"), map.mapAdapter.markers.keys.toList())
        assertEquals(View.GONE, cards.visibility)

        // Back to the list page.
        tabs.getTabAt(0)!!.select()
        StartDriver.settle()
        assertEquals(0, (browse.requireView().findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.browseListViewPager)).currentItem)
        assertEquals(listOf("Vegetable bag"), names())
    }

    /** Back on the list page with rows shown, the rows on screen are impressions that the tracker's timer posts. */
    @Test
    fun returningToTheListSendsTheShownRowsImpressionsOnTheTimer() {
        val tabs = browse.requireView().findViewById<TabLayout>(R.id.tabLayout)
        tabs.getTabAt(1)!!.select()
        StartDriver.settle()
        tabs.getTabAt(0)!!.select()
        StartDriver.settle()
        val listed = { stub.impressions().map { it.getAsJsonArray("events")[0].asJsonObject.get("context").asString }.filter { "\"LIST\"" in it } }
        val end = System.currentTimeMillis() + 30_000
        while (listed().isEmpty() && System.currentTimeMillis() < end) Thread.sleep(200)
        assertTrue(listed().toString(), listed().any { it.contains("\"itemId\":\"i-1\"") })
    }
}
