package mepage

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.activities.helpdesk.HelpCenterActivity
import com.app.tgtg.activities.tabmepage.impact.orderList.OrderListActivity
import com.app.tgtg.activities.tabmepage.userreferral.InviteFriendsActivity
import com.app.tgtg.customview.MenuItemView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StartDriver
import stubs.server.StubServer

/**
 * From the launcher to the More tab: the me page shows the impact the stub server holds for the user
 * (2 bags collected) once fetched on the first visit, its referral card opens invite friends, and its rows open
 * their screens through the tab's navigation: "your orders" the order history with the stub's orders, help the help
 * center with its topics.
 */
@RunWith(RobolectricTestRunner::class)
class MePageFromHomeTest {

    @Test
    @Config(qualifiers = "w400dp-h3000dp")
    fun moreTabShowsTheUsersImpactAndOpensItsScreens() {
        val stub = StubServer(0).start()
        try {
            val home = StartDriver.launch(stub) as AppCompatActivity
            val bar = home.findViewById<BottomNavigationView>(R.id.bottomNavigationBar)
            // The impact shows as soon as the first visit's fetch comes back.
            bar.selectedItemId = R.id.item_more
            StartDriver.settle()
            assertEquals("2", home.findViewById<MenuItemView>(R.id.miBagsSaved).value.toString())

            home.findViewById<View>(R.id.referralFooter).performClick()
            assertEquals(InviteFriendsActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)

            home.findViewById<View>(R.id.miBagsSaved).performClick()
            val history = shadowOf(home).nextStartedActivity
            assertEquals(OrderListActivity::class.java.name, history.component!!.className)
            val orders = Robolectric.buildActivity(OrderListActivity::class.java, history).setup().get()
            StartDriver.settle()
            val months = orders.findViewById<RecyclerView>(R.id.recyclerView)
            assertEquals(2, months.childCount)
            val row = months.getChildAt(0).findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0)
            assertEquals("Corner Bakery - Harbour", row.findViewById<TextView>(R.id.title).text.toString())

            home.findViewById<View>(R.id.helpDesk).performClick()
            val help = Robolectric.buildActivity(HelpCenterActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
            val topics = help.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
            assertEquals(8, topics.childCount)
            assertEquals(help.getString(R.string.helpdesk_order_topic_1), (topics.getChildAt(1) as TextView).text.toString())
            // Money saved has no screen in the sources: the row stays on the page.
            home.findViewById<View>(R.id.miMoneySaved).performClick()
            assertNull(shadowOf(home).nextStartedActivity)
        } finally {
            stub.stop()
        }
    }
}
