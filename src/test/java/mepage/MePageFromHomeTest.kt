package mepage

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.userreferral.InviteFriendsActivity
import com.app.tgtg.customview.MenuItemView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import routing.HomeNavigation
import start.StartDriver
import stubs.server.StubServer

/**
 * From the launcher to the More tab: the me page shows the impact the stub server holds for the user
 * (2 bags collected) once fetched, and its referral card opens invite friends.
 */
@RunWith(RobolectricTestRunner::class)
class MePageFromHomeTest {

    @Test
    fun moreTabShowsTheUsersImpactAndOpensInviteFriends() {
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
        } finally {
            stub.stop()
        }
    }
}
