package start

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.activities.tabmepage.legal.privacy.trackingconsent.TrackingConsentActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import navigator.ContentNavigator
import routing.HomeNavigation
import stubs.server.StubServer

/**
 * From the launcher (the tracking consent first, once): the home screen opens on its default tab (Browse) with the signed-in user's
 * active order or voucher from the stub server in its banner, and each bottom tab shows its own fragment.
 */
@RunWith(RobolectricTestRunner::class)
class LauncherToHomeTest {

    @Test
    fun launcherOpensHomeWithStubDataAndEachTabShowsItsFragment() {
        val stub = StubServer(0).start()
        try {
            val home = StartDriver.launch(stub) as AppCompatActivity
            assertEquals(HomeNavigation.HOME_SCREEN, home.javaClass.name)
            // No tracking choice saved yet: the consent screen (accepted there) comes first, then home.
            assertEquals(listOf(TrackingConsentActivity::class.java.name, HomeNavigation.HOME_SCREEN), StartDriver.opened)
            fun shown() = home.supportFragmentManager.findFragmentById(R.id.content_frame)!!.javaClass.simpleName
            assertEquals("BrowseFragment", shown())
            val screen = ScreenPrinter.describe(home)
            assertTrue(screen, screen.contains("'Bakery bag'"))
            // The active order's and the voucher's banners share one view (the later answer's shows): each opens its page.
            val bannerTitle = home.findViewById<TextView>(R.id.bannerTitle).text.toString()
            home.findViewById<View>(R.id.alertBanner).performClick()
            val opened = shadowOf(home).nextStartedActivity
            if (bannerTitle == home.getString(R.string.active_voucher_banner_title)) {
                assertEquals(ContentNavigator.VOUCHERS_SCREEN, opened.component!!.className)
            } else {
                assertTrue(screen, screen.contains("'Corner Bakery'"))
                assertEquals(OrderActivity::class.java.name, opened.component!!.className)
                assertEquals("o-1", opened.getStringExtra("ORDERID"))
            }

            val bar = home.findViewById<BottomNavigationView>(R.id.bottomNavigationBar)
            val tabs = listOf(
                R.id.item_discover to "FragmentDiscover",
                R.id.item_favourites to "FavoritesFragment",
                R.id.item_manufacturer to "ManufacturerFragment",
                R.id.item_more to "MePageFragment",
                R.id.item_browse to "BrowseFragment",
            )
            for ((item, fragment) in tabs) {
                bar.selectedItemId = item
                StartDriver.settle()
                assertEquals(fragment, shown())
            }
            // The choice is saved: the next start goes straight home.
            StartDriver.launch(stub)
            assertEquals(listOf(HomeNavigation.HOME_SCREEN), StartDriver.opened)
        } finally {
            stub.stop()
        }
    }
}
