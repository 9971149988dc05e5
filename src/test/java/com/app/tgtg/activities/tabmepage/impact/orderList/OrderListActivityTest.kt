/*
 * Robolectric test of the order history against the stub server, on a tall 400 x 3000 dp screen so
 * both month sections get laid out. Setup starts the stub and stores it as the current server. The
 * test logs in, opens OrderListActivity and waits for two month rows. It then checks the month
 * headers and the first order row, and the intent that tapping the row starts.
 */
package com.app.tgtg.activities.tabmepage.impact.orderList

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.MainApplication
import com.app.tgtg.R
import com.app.tgtg.model.remote.Server
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.StubServer

/** The order history, as the me page and the home screen's "reservations" open it, against the stub server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp")
class OrderListActivityTest {
    private val stub = StubServer(0).start()
    private val app = RuntimeEnvironment.getApplication() as MainApplication
    private val component = app.appComponent.also {
        // Written with commit() so the stub is the saved server before the test logs in.
        app.getSharedPreferences("TGTGas.PREF", 0).edit()
            .putString("currentServer", Server(name = "stub", url = stub.url()).toJson()).commit()
    }

    @After
    fun tearDown() = stub.stop()

    @Test
    fun ordersOfTwoMonthsShowInTwoSectionsAndARowOpensItsOrder() {
        // The login result is not checked here; a failed login would surface later as missing
        // rows.
        runBlocking { component.userRepositoryProvider.get().loginWithToken("stub-login-token") }
        val activity = Robolectric.buildActivity(OrderListActivity::class.java).setup().get()
        val months = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // Up to 600 rounds of idle plus a 50 ms sleep, about 30 s. return@repeat ends only the
        // current round and skips its sleep, so later rounds still run and idle the looper.
        repeat(600) {
            shadowOf(Looper.getMainLooper()).idle()
            if (months.childCount == 2) return@repeat
            Thread.sleep(50)
        }
        val first = months.getChildAt(0)
        // Newest month first: December 2026 above November 2026.
        assertEquals("December 2026", first.findViewById<TextView>(R.id.tvMonth).text.toString())
        assertEquals("November 2026", months.getChildAt(1).findViewById<TextView>(R.id.tvMonth).text.toString())
        // Each month row holds its own nested list with the same id recyclerView. It is looked up
        // from the month row, so the outer list is not returned.
        val row = first.findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0)
        assertEquals("Corner Bakery - Harbour", row.findViewById<TextView>(R.id.title).text.toString())
        row.findViewById<android.view.View>(R.id.itemContainer).performClick()
        val started = shadowOf(activity).nextStartedActivity
        // The started screen is checked by its class name string, and the order by the ORDERID
        // extra.
        assertEquals("com.app.tgtg.activities.orderview.OrderActivity", started.component!!.className)
        assertEquals("o-1", started.getStringExtra("ORDERID"))
    }
}
