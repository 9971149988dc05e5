/*
 * Opens the order page with an ORDERID extra against a stub server and checks its status, pickup
 * times, cancel flow, help and contact links, and refund timeline. Each test gets its own stub,
 * saved as the current server at construction. open logs in with a token and then waits until the
 * status text is filled, which marks the order as loaded. Every test runs on the 400 × 3000 dp
 * screen set by @Config. In the stub's data o-1 is reserved, o-2 collected and o-3 refunded.
 */
package com.app.tgtg.activities.orderview

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.app.tgtg.MainApplication
import com.app.tgtg.R
import bb.ContactEntryData
import bb.ContactReason
import com.app.tgtg.activities.helpdesk.HelpCenterActivity
import com.app.tgtg.activities.tabmepage.contactus.ContactUsActivity
import com.app.tgtg.model.remote.Server
import com.app.tgtg.model.remote.order.OrderState
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.server.StubServer
import v8.HelpCenterEntry
import java.util.Locale
import java.util.TimeZone

/** The order page, opened as the home screen's order banner opens it (extra ORDERID), against the stub server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp")
class OrderActivityTest {
    private val stub = StubServer(0).start()
    private val app = RuntimeEnvironment.getApplication() as MainApplication
    private val component = app.appComponent.also {
        app.getSharedPreferences("TGTGas.PREF", 0).edit()
            .putString("currentServer", Server(name = "stub", url = stub.url()).toJson()).commit()
    }

    @After
    fun tearDown() = stub.stop()

    private fun open(orderId: String): OrderActivity {
        // Unlike the item test, the login result is not checked here; a failed login only shows up
        // as the status wait below timing out.
        runBlocking { component.userRepositoryProvider.get().loginWithToken("stub-login-token") }
        val activity = Robolectric.buildActivity(OrderActivity::class.java, Intent().putExtra("ORDERID", orderId)).setup().get()
        // The status text stays empty until the order has loaded.
        waitFor { text(activity, R.id.tvStatus).isNotEmpty() }
        return activity
    }

    /**
     * Up to 600 tries 50 ms apart, about 30 s, idling the main looper before each check. Unlike
     * the helper in OrderRatingTest, it throws when time runs out.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(600) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(50)
        }
        throw AssertionError("condition not met")
    }

    private fun text(activity: OrderActivity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /**
     * isShown is false when the view or any ancestor is not visible, so a hidden parent also
     * counts as not shown.
     */
    private fun visible(activity: OrderActivity, id: Int) = activity.findViewById<View>(id).isShown

    @Test
    fun showsStoreTimeWindowInStoreZoneAndPrice() {
        // With the default zone UTC and the store at GMT+01:00, the page adds the store's own
        // times: 17:00–17:30 store time is 16:00–16:30 UTC.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        val activity = open("o-1")
        assertEquals("Reserved", text(activity, R.id.tvStatus))
        assertEquals("Corner Bakery - Harbour", text(activity, R.id.tvStoreName))
        assertEquals("Harbour Street 3", text(activity, R.id.storeAddress))
        assertTrue(text(activity, R.id.tvCollectTime).endsWith("(store time 17:00 - 17:30, GMT+01:00)"))
        assertTrue(text(activity, R.id.tvAmount).contains("39.00"))
        assertEquals("Quantity: 1", text(activity, R.id.tvQuantityLabel))
    }

    @Test
    fun sameZoneAsStoreShowsPlainTimes() {
        // With the default zone set to the store's, no "store time" suffix may appear.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Copenhagen"))
        val activity = open("o-1")
        assertTrue(!text(activity, R.id.tvCollectTime).contains("store time"))
    }

    @Test
    fun cancelAfterConfirmationCancelsOnServer() {
        // Gives the active network the INTERNET capability, so the page sees a connection while
        // cancelling; the other tests do not set it.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        val activity = open("o-1")
        activity.findViewById<View>(R.id.tvCancelAction).performClick()
        // The confirmation popup appears through posted work; its positive button confirms the
        // cancel.
        shadowOf(Looper.getMainLooper()).idle()
        val popup = shadowOf(app).latestPopupWindow
        popup.contentView.findViewById<Button>(R.id.btnPositive).performClick()
        waitFor { text(activity, R.id.tvStatus) == "Cancelled" }
        // The order is loaded again through the repository to check the cancel reached the server,
        // not only the screen.
        assertEquals(OrderState.CANCELLED, runBlocking { component.orderRepositoryProvider.get().loadOrder("o-1")!!.state })
        assertTrue(!visible(activity, R.id.tvCancelAction))
    }

    @Test
    fun collectedOrderCannotBeCancelled() {
        val activity = open("o-2")
        assertEquals("Collected", text(activity, R.id.tvStatus))
        assertTrue(!visible(activity, R.id.tvCancelAction))
        assertTrue(!visible(activity, R.id.btnPositive))
    }

    @Test
    fun reminderCardAndWhatsNextShowForActiveOrder() {
        val activity = open("o-1")
        assertEquals("Reminder is on", text(activity, R.id.title))
        // An active order shows the reminder card and three pages of what comes next.
        assertEquals(3, activity.findViewById<ViewPager>(R.id.viewpagerContainer).adapter!!.count)
    }

    @Test
    fun needHelpOpensHelpCenterForTheOrder() {
        val activity = open("o-1")
        activity.findViewById<View>(R.id.btnNeedHelp).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(HelpCenterActivity::class.java.name, started.component!!.className)
        @Suppress("DEPRECATION")
        val entry = started.getSerializableExtra("helpcenter") as HelpCenterEntry
        assertEquals("o-1", entry.order!!.orderId)
        // The help entry carries the order and exactly seven topics.
        assertEquals(7, entry.topics.size)
    }

    @Test
    fun storeRowOpensTheStore() {
        val activity = open("o-1")
        activity.findViewById<View>(R.id.storeInfoLayout).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals("com.app.tgtg.activities.storeview.StoreViewActivity", started.component!!.className)
        assertEquals("s-1", started.getStringExtra("store_id"))
    }

    @Test
    fun refundedOrderShowsItsRefundTimeline() {
        // The US locale fixes the month, day, year format that the expected date strings use.
        Locale.setDefault(Locale.US)
        val activity = open("o-3")
        assertEquals("Refunded", text(activity, R.id.tvStatus))
        assertEquals("You cancelled your order. Your money is returned within 5 days.", text(activity, R.id.orderInfoText))
        assertEquals("Support request received", text(activity, R.id.tvReceivedTitle))
        assertEquals("Nov 2, 2026", text(activity, R.id.tvReceivedDate))
        assertEquals("Nov 3, 2026", text(activity, R.id.tvProcessedDate))
        assertEquals("Expected by November 8, 2026", text(activity, R.id.tvCompletedDate))
    }

    @Test
    fun contactUsOpensTheFormAboutTheOrder() {
        val activity = open("o-1")
        activity.findViewById<View>(R.id.btnContactUs).performClick()
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ContactUsActivity::class.java.name, started.intent.component!!.className)
        // The form is started for result with request code 1000, carrying the order and the
        // BAD_ORDER_EXPERIENCE reason in entryData.
        assertEquals(1000, started.requestCode)
        @Suppress("DEPRECATION")
        val entry = started.intent.getSerializableExtra("entryData") as ContactEntryData
        assertEquals("o-1", entry.order!!.orderId)
        assertEquals(ContactReason.BAD_ORDER_EXPERIENCE, entry.reason)
        // The form opens on the order and on the topic of that reason.
        val form = Robolectric.buildActivity(ContactUsActivity::class.java, started.intent).setup().get()
        waitFor { form.vm.orders.isNotEmpty() }
        assertEquals("Corner Bakery - Harbour", form.binding.tvOrder.text.toString())
        assertEquals(form.getString(R.string.contact_us_topic_bad_experience), form.binding.tvTopic.text.toString())
    }
}
