package manufacturer

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.settings.AppSettings
import com.app.tgtg.R
import com.app.tgtg.customview.nps_rating_view.NpsRatingView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.StartDriver
import stubs.server.StubServer

/**
 * From the launcher to the manufacturer tab, against the stub server: it lists the stub's delivery
 * items, and a score given in its NPS row reaches the server as the order's rating.
 */
@RunWith(RobolectricTestRunner::class)
class ManufacturerTabTest {
    private val stub = StubServer(0).start()
    private val home = StartDriver.launch(stub) as AppCompatActivity

    @After
    fun stop() = stub.stop()

    private fun openTab(): RecyclerView {
        home.findViewById<BottomNavigationView>(R.id.bottomNavigationBar).selectedItemId = R.id.item_manufacturer
        StartDriver.settle()
        return home.supportFragmentManager.fragments.filterIsInstance<ManufacturerFragment>().single().binding!!.recyclerView
    }

    /** Runs the main looper until [done] holds (server answers arrive on other threads). */
    private fun waitFor(done: () -> Boolean) {
        repeat(1500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("condition not reached")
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
    fun listsTheStubsDeliveryItems() {
        val list = openTab()
        waitFor { "Pantry box" in texts(laidOut(list)) }
        val shown = texts(list)
        assertTrue(shown.toString(), "Delivery in 2-3 days" in shown && "12 sold today" in shown)
    }

    @Test
    fun npsScoreOfADeliveredOrderReachesTheServer() {
        // The seed's delivery order o-4 was delivered and is not rated yet: the tab opens on its rating card.
        val orderId = "o-4"
        val list = openTab()
        waitFor { laidOut(list).findViewHolderForAdapterPosition(0)?.itemView?.findViewById<NpsRatingView>(R.id.npsRatingView) != null }
        val nps = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<NpsRatingView>(R.id.npsRatingView)
        val eight = (0 until 11).map { ((nps.getChildAt(1) as ViewGroup).getChildAt(it) as Button) }.first { it.text == "8" }
        eight.performClick()
        waitFor { stub.orderRating(orderId) != null }
        assertEquals(8, stub.orderRating(orderId)!!.getAsJsonObject("npsRating").get("score").asInt)
        assertTrue(AppSettings.rateableOrders.rateableOrders.isNullOrEmpty())
    }
}
