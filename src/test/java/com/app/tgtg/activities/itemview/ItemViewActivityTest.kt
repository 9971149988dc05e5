/*
 * Drives the item page in Robolectric against a stub server and checks what it shows and what its
 * buttons start. At construction, each test starts its own stub, saves it as the app's
 * "currentServer" preference and logs in with a token, all before any activity is built; tearDown
 * stops the stub. open builds the page with an item_id extra and waits until the view model holds
 * that item. waitFor pumps the main looper until a condition holds or ten seconds pass. The tests
 * then read views by id, click them, and inspect started intents, dialogs or the impressions the
 * stub recorded.
 */
package com.app.tgtg.activities.itemview

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.text.format.DateFormat
import android.view.View
import android.widget.TextView
import app.animation.DateUtils2
import com.app.tgtg.MainApplication
import com.app.tgtg.R
import com.app.tgtg.model.remote.Server
import kotlinx.coroutines.runBlocking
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
import org.robolectric.android.controller.ActivityController
import stubs.server.StubServer
import java.util.Date

/** The item page against the stub server, opened with the extras a list passes (item_id). */
@RunWith(RobolectricTestRunner::class)
class ItemViewActivityTest {
    /**
     * A field, so JUnit's fresh instance per test gives every test its own server; its url is what
     * the preference below points at.
     */
    private val stub = StubServer(0).start()
    private val app = RuntimeEnvironment.getApplication() as MainApplication
    /**
     * The also block runs during construction, before the test method: it stores the stub as the
     * current server and logs in, blocking until login ends, and getOrThrow turns a failed login
     * into a failure at setup.
     */
    private val component = app.appComponent.also {
        app.getSharedPreferences("TGTGas.PREF", 0).edit()
            .putString("currentServer", Server(name = "stub", url = stub.url()).toJson()).commit()
        runBlocking { it.userRepositoryProvider.get().loginWithToken("stub-login-token").getOrThrow() }
    }

    @After
    fun tearDown() {
        stub.stop()
    }

    /** Starts the page for [itemId] and waits for the stub's answer. */
    private fun open(itemId: String): ActivityController<ItemViewActivity> {
        val intent = Intent(app, ItemViewActivity::class.java).putExtra("item_id", itemId)
        val controller = Robolectric.buildActivity(ItemViewActivity::class.java, intent)
        controller.setup()
        // setup() only drives the lifecycle to resumed while the item loads asynchronously, so the
        // wait checks for the requested id rather than for any item.
        waitFor { controller.get().getViewModel().item.value?.information?.itemId == itemId }
        return controller
    }

    /**
     * Checks every 20 ms for up to 10 s, idling the main looper each turn so posted work and
     * LiveData updates run. The last idle and assert make a timeout fail the test instead of
     * returning quietly.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(condition())
    }

    private fun ItemViewActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun showsTheItemsNameStorePriceAndPickupWindow() {
        val page = open("i-1").get()
        assertEquals("Bakery bag", page.text(R.id.itemName))
        assertEquals("Corner Bakery - Harbour", page.text(R.id.storeName))
        assertTrue(page.text(R.id.tvPrice), page.text(R.id.tvPrice).contains("39.00"))
        assertTrue(page.text(R.id.tvOldPrice).contains("117.00"))
        // The expected window is built with the context's own time format from today's 16:00 and
        // 16:30 UTC, so the comparison holds whatever the default zone or 12/24-hour setting.
        val timeFormat = DateFormat.getTimeFormat(page)
        val today = java.time.LocalDate.now()
        val window = timeFormat.format(Date(DateUtils2.parseMillis("${today}T16:00:00Z"))) + " - " +
            timeFormat.format(Date(DateUtils2.parseMillis("${today}T16:30:00Z")))
        assertEquals(window, page.text(R.id.pickupTime))
        // The item is available, so the sold-out overlay stays hidden and the reserve button stays
        // enabled, the reverse of the next test.
        assertEquals(View.GONE, page.findViewById<View>(R.id.soldOutView).visibility)
        assertTrue(page.findViewById<View>(R.id.btnPositive).isEnabled)
    }

    @Test
    fun soldOutItemShowsTheSoldOutState() {
        val page = open("i-2").get()
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.soldOutView).visibility)
        assertEquals("Sold out", page.text(R.id.soldOutTitle))
        assertEquals("Sold out", page.text(R.id.btnPositive))
        assertFalse(page.findViewById<View>(R.id.btnPositive).isEnabled)
    }

    @Test
    fun favouriteTogglesOnTheServer() {
        val page = open("i-1").get()
        page.findViewById<View>(R.id.itemViewFavIcon).performClick()
        // Waiting on the view model alone would not show the server changed, so the item is
        // fetched again through the repository and its favorite flag must read false.
        waitFor { page.getViewModel().favourite.value == false }
        assertFalse(runBlocking { component.itemRepository.get().getItem("i-1")!!.favorite })
    }

    @Test
    fun shareSendsTheItemAndStore() {
        val page = open("i-1").get()
        page.findViewById<View>(R.id.ibShare).performClick()
        // Share wraps its send intent in a chooser, so the shared text is read from the chooser's
        // EXTRA_INTENT.
        val chooser = shadowOf(page).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.contains("Bakery bag") && text.contains("Corner Bakery - Harbour"))
    }

    @Test
    fun nearByStoresListOtherStoresAndOpenTheirItem() {
        val page = open("i-1").get()
        // Nearby items arrive after the item itself, so they need their own wait.
        waitFor { page.getViewModel().nearByItems.value != null }
        val list = page.binding.nearByStoresExpView.binding.recyclerView
        // Without a layout pass the RecyclerView has created no view holders and
        // findViewHolderForAdapterPosition would return null. Measuring and laying it out at 1000
        // × 400 px makes at least the first row exist.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 400)
        assertEquals(View.VISIBLE, page.binding.nearByStoresExpView.visibility)
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Green Grocer", first.findViewById<TextView>(R.id.nearByStoreName).text.toString())
        first.performClick()
        // Clicking a nearby row opens that store's item page; the first row, Green Grocer, carries
        // item i-3 in the stub's data.
        assertEquals("i-3", shadowOf(page).nextStartedActivity.getStringExtra("item_id"))
    }

    @Test
    fun storeNameOpensTheStorePage() {
        // Item i-3 belongs to store s-2, which the started intent must carry as store_id.
        val page = open("i-3").get()
        page.findViewById<View>(R.id.storeName).performClick()
        val store = shadowOf(page).nextStartedActivity
        assertEquals("com.app.tgtg.activities.storeview.StoreViewActivity", store.component!!.className)
        assertEquals("s-2", store.getStringExtra("store_id"))
    }

    /** The tracker's timer posts at once, then every 20 s: the detail impression goes on the next tick, the heartbeat once a day. */
    @Test
    fun openingTheItemSendsADetailImpressionOnTheTimer() {
        // Robolectric's wall clock starts in 1970, where a heartbeat never sent (time 0) reads as today's.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        open("i-1")
        // Each recorded impression request is reduced to the first object of its events array.
        val events = { stub.impressions().map { it.getAsJsonArray("events")[0].asJsonObject } }
        val end = System.currentTimeMillis() + 30_000
        // Polls the stub every 200 ms for up to 30 s until an IMPRESSION arrives. The extra second
        // afterwards lets later events land too, so a second heartbeat would show up in the count
        // below.
        while (events().none { it.get("type").asString == "IMPRESSION" } && System.currentTimeMillis() < end) Thread.sleep(200)
        Thread.sleep(1000)
        val context = events().first { it.get("type").asString == "IMPRESSION" }.get("context").asString
        assertTrue(context, context.contains("\"itemId\":\"i-1\"") && context.contains("DETAIL"))
        // Exactly one HEARTBEAT is expected, matching the once-a-day rule in the comment above.
        assertEquals(1, events().count { it.get("type").asString == "HEARTBEAT" })
    }

    @Test
    fun infoButtonShowsTheItemsDetails() {
        val page = open("i-1").get()
        page.findViewById<View>(R.id.infoButton).performClick()
        // The dialog is shown through posted work, so the looper is idled before the latest dialog
        // is fetched.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals("Bakery bag", dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
    }
}
