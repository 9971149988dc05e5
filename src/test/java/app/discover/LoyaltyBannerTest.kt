/*
 * Drives the app from launch to the Discover tab and checks the loyalty-card banner and its
 * welcome dialog through the real views under Robolectric. Each test starts its own stub server,
 * launches the home activity through StartDriver, picks a location, then writes a loyalty card
 * into the user repository before switching tabs, so the card is in place when Discover first
 * shows. Whether order o-1 was redeemed decides the outcome: once it is redeemed, the stamps and
 * the welcome dialog appear; while it is active, the banner shows with an empty stamps text and no
 * welcome. The stub is stopped in a finally block, so a failed assertion does not leave it
 * running.
 */
package app.discover

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.app.tgtg.MainApplication
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.loyaltycard.LoyaltyCardView
import com.app.tgtg.model.remote.user.response.MobileUserLoyaltyCard
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import start.LocationChoice
import start.StartDriver
import stubs.server.StubServer

/** The Discover tab's loyalty-card banner and its welcome dialog, from the start. */
@RunWith(RobolectricTestRunner::class)
class LoyaltyBannerTest {

    /**
     * Setting the selected item stands in for a tap on the tab, and the assertions after each call
     * rely on settle having run first.
     */
    private fun openDiscover(home: AppCompatActivity) {
        home.findViewById<BottomNavigationView>(R.id.bottomNavigationBar).selectedItemId = R.id.item_discover
        StartDriver.settle()
    }

    @Test
    fun aCardWithItsFirstStampShowsTheBannerAndTheWelcomeOnce() {
        val stub = StubServer(0).start()
        try {
            val home = StartDriver.launch(stub) as AppCompatActivity
            LocationChoice.pick(home)
            // The server gives the user a card with one stamp, and the active order is collected.
            val component = (home.application as MainApplication).appComponent
            val users = component.userRepositoryProvider.get()
            // runBlocking makes both repository calls finish before the tab opens, and getOrThrow
            // makes a failed update fail the test here rather than surface later as a missing
            // banner.
            runBlocking {
                users.updateUser(users.getUser().copy(mobileUserLoyaltyCard = MobileUserLoyaltyCard(1, 10))).getOrThrow()
                component.orderRepositoryProvider.get().redeemOrder("o-1")
            }
            openDiscover(home)

            val banner = home.findViewById<LoyaltyCardView>(R.id.cvLoyaltyBanner)
            assertEquals(View.VISIBLE, banner.visibility)
            assertEquals("1", banner.findViewById<TextView>(R.id.loyaltyCardStamps).text.toString())
            // getLatestDialog returns the most recently shown dialog, so this is the welcome only
            // if nothing else opened after the tab switch.
            val dialog = ShadowAlertDialog.getLatestDialog()
            assertEquals(home.getString(R.string.loyalty_card_welcome_dialog_title1),
                dialog.findViewById<TextView>(R.id.tvDialogTitle1).text.toString())
            dialog.findViewById<View>(R.id.ivDialogClose).performClick()
            assertFalse(dialog.isShowing)

            // Back on Discover later, the banner is there but the welcome does not open again.
            home.findViewById<BottomNavigationView>(R.id.bottomNavigationBar).selectedItemId = R.id.item_browse
            StartDriver.settle()
            openDiscover(home)
            assertEquals(View.VISIBLE, home.findViewById<LoyaltyCardView>(R.id.cvLoyaltyBanner).visibility)
            val latest = ShadowAlertDialog.getLatestDialog()
            // The latest dialog may still be the welcome closed above, so this fails only if a
            // dialog that is showing also has the welcome title view.
            assertFalse(latest.isShowing && latest.findViewById<View>(R.id.tvDialogTitle1) != null)
        } finally {
            stub.stop()
        }
    }

    @Test
    fun withAnActiveOrderTheBannerShowsButTheWelcomeWaits() {
        val stub = StubServer(0).start()
        try {
            val home = StartDriver.launch(stub) as AppCompatActivity
            LocationChoice.pick(home)
            val users = (home.application as MainApplication).appComponent.userRepositoryProvider.get()
            runBlocking { users.updateUser(users.getUser().copy(mobileUserLoyaltyCard = MobileUserLoyaltyCard(1, 10))).getOrThrow() }
            openDiscover(home)

            // The seed's order o-1 is still active: the stamps and the welcome wait for a later visit.
            val banner = home.findViewById<LoyaltyCardView>(R.id.cvLoyaltyBanner)
            assertEquals(View.VISIBLE, banner.visibility)
            // The banner's visibility and its stamps text are checked separately: the view is
            // VISIBLE while the text stays empty.
            assertEquals("", banner.findViewById<TextView>(R.id.loyaltyCardStamps).text.toString())
            val latest = ShadowAlertDialog.getLatestDialog()
            // No dialog may have been shown at all in this test, so getLatestDialog can be null,
            // which the first test does not need to guard against.
            assertFalse(latest != null && latest.isShowing && latest.findViewById<View>(R.id.tvDialogTitle1) != null)
        } finally {
            stub.stop()
        }
    }
}
