package mepage

import android.view.View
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
 * (2 bags collected) once fetched, its referral card opens invite friends, and its rows open their
 * screens through the tab's navigation: "your orders" the order history with the stub's orders, help the help
 * center.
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
            // The page shows the impact kept from the last fetch; the fetch on the first visit fills it.
            for (item in listOf(R.id.item_more, R.id.item_browse, R.id.item_more)) {
                bar.selectedItemId = item
                StartDriver.settle()
            }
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
            assertEquals(HelpCenterActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
            // Money saved has no screen in the sources: the row stays on the page.
            home.findViewById<View>(R.id.miMoneySaved).performClick()
            assertNull(shadowOf(home).nextStartedActivity)
        } finally {
            stub.stop()
        }
    }
}
