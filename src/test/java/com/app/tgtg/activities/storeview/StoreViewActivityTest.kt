/*
 * Robolectric tests of the store page against a stub server. Field initialisers start the stub,
 * save it as the app's current server in shared preferences and log in with a stub token. This
 * happens before each test body, and tearDown stops the stub. Each test opens StoreViewActivity
 * with a store_id extra and polls until the view model's storeInfo is filled or ten seconds pass.
 * The first test checks the header and the item list; the second checks the description, the
 * badges and the map.
 */
package com.app.tgtg.activities.storeview

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.store.view.StoreDescriptionView
import com.app.tgtg.MainApplication
import com.app.tgtg.R
import com.app.tgtg.model.remote.Server
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer

/** The store page against the stub server, opened with the extra the item page and the order page pass (store_id). */
@RunWith(RobolectricTestRunner::class)
class StoreViewActivityTest {
    /**
     * Started at construction, so every test instance gets its own stub server.
     */
    private val stub = StubServer(0).start()
    private val app = RuntimeEnvironment.getApplication() as MainApplication
    private val component = app.appComponent.also {
        // commit() returns only after the write, so the server entry is stored before the login
        // call below runs.
        app.getSharedPreferences("TGTGas.PREF", 0).edit()
            .putString("currentServer", Server(name = "stub", url = stub.url()).toJson()).commit()
        // getOrThrow makes setup fail at once if the stub login yields a failure result.
        runBlocking { it.userRepositoryProvider.get().loginWithToken("stub-login-token").getOrThrow() }
    }

    @After
    fun tearDown() {
        stub.stop()
    }

    @Test
    fun showsTheStoreAndItsItemsAndOpensAnItem() {
        val intent = Intent(app, StoreViewActivity::class.java).putExtra("store_id", "s-1")
        val page = Robolectric.buildActivity(StoreViewActivity::class.java, intent).setup().get()
        // Server answers arrive off the main thread, so the loop alternates idling the main looper
        // with 20 ms sleeps until storeInfo is set. After 10 000 ms it stops, and the assertions
        // below report what is missing.
        val end = System.currentTimeMillis() + 10_000
        while (page.viewModel.storeInfo.value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // One more idle lets observers of storeInfo bind the views before they are read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Corner Bakery - Harbour", page.findViewById<TextView>(R.id.storeTitle).text.toString())
        assertEquals("Harbour Street 3", page.findViewById<TextView>(R.id.tvAddress).text.toString())
        val items = page.findViewById<RecyclerView>(R.id.storeItems)
        // Measured and laid out by hand at 1000 x 2000 px so the list creates view holders;
        // without a layout pass findViewHolderForAdapterPosition returns null.
        items.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        items.layout(0, 0, 1000, 2000)
        assertEquals(2, items.adapter!!.itemCount)
        val first = items.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Bakery bag", first.findViewById<TextView>(R.id.coverItemName).text.toString())
        // Tapping the first card must start an activity that carries that item's id as item_id.
        first.performClick()
        assertEquals("i-1", shadowOf(page).nextStartedActivity.getStringExtra("item_id"))
    }

    /** The description section: the store's text, its two milestone badges at the tiers reached, its place on the map. */
    @Test
    fun showsTheStoresDescriptionBadgesAndMap() {
        val intent = Intent(app, StoreViewActivity::class.java).putExtra("store_id", "s-1")
        val page = Robolectric.buildActivity(StoreViewActivity::class.java, intent).setup().get()
        val end = System.currentTimeMillis() + 10_000
        while (page.viewModel.storeInfo.value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Bread and pastries baked every morning.", page.findViewById<TextView>(R.id.description).text.toString())
        // 1620 meals saved reach the 1500 tier, 14 months the 12 one; with both, the separator shows.
        val meals = page.findViewById<LinearLayout>(R.id.mealSavedLayout)
        assertEquals("Meals saved", meals.findViewById<TextView>(R.id.tvBadgeLabel).text.toString())
        assertEquals("1,500+ meals", meals.findViewById<TextView>(R.id.tvCategoryTitle).text.toString())
        val months = page.findViewById<LinearLayout>(R.id.monthOnPlatformLayout)
        assertEquals("12+ months", months.findViewById<TextView>(R.id.tvCategoryTitle).text.toString())
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.badgeSeparator).visibility)
        // The description view is expected as the child at index 1 of storeSections; its map
        // adapter exposes the markers and camera target it was given.
        val map = (page.findViewById<LinearLayout>(R.id.storeSections).getChildAt(1) as StoreDescriptionView).mapAdapter
        // Exactly one marker, placed at the store's coordinates, and the camera centred on the
        // same point.
        assertEquals(listOf(LatLng(55.68, 12.57)), map.markers.values.toList())
        assertEquals(LatLng(55.68, 12.57), map.cameraTarget)
    }
}
