/*
 * Walks the app on a 360 x 740 dp phone with native graphics, driving it with ScreenGeometry.tap
 * so that every touch must reach its control. After each screen, fits checks that
 * ScreenGeometry.faults finds nothing. Robolectric only records started activities, so opened
 * takes the next started intent, checks its target and builds that activity from it. One stub
 * server serves the whole walk and is stopped in the finally block, even when an assertion fails.
 */
package start

import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.checkout.ui.CheckoutFragment
import com.app.tgtg.R
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.login.LoginActivity
import com.app.tgtg.activities.login.email.EmailCodeAccessActivity
import com.app.tgtg.activities.tabmepage.impact.orderList.OrderListActivity
import com.app.tgtg.activities.tabmepage.userreferral.InviteFriendsActivity
import com.app.tgtg.customview.SearchAndFilterView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.server.StubServer

/**
 * A phone of 360 x 740 dp, from the launcher by touch: the tracking consent, each tab of the home screen, the filters
 * sheet, an item's page and its checkout sheet, two rows of the me page, and, signed out, the login and code screens. On each screen no control or text that the
 * code shows is 0 px, off the screen or under another view, and each touch reaches its control.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SmallPhoneWalkTest {

    /**
     * Settles pending work first so layouts and server answers are in. It saves a picture when
     * WALK_PICTURES is set, then fails with the screen's name and the fault list if any fault is
     * found.
     */
    private fun fits(screen: String, root: View) {
        StartDriver.settle()
        ScreenGeometry.picture(root, screen)
        assertEquals(screen, emptyList<String>(), ScreenGeometry.faults(root))
    }

    private fun opened(from: Activity, screen: Class<out Activity>): AppCompatActivity {
        val next = shadowOf(from).nextStartedActivity
        // With no started intent the class name is null, so a screen that never opened fails here
        // rather than in buildActivity.
        assertEquals(screen.name, next?.component?.className)
        return Robolectric.buildActivity(screen, next).setup().get() as AppCompatActivity
    }

    @Test
    fun eachScreenFromTheStartFitsAndEachTouchReachesItsControl() {
        val stub = StubServer(0).start()
        try {
            StartDriver.online()
            // The lambda gets the consent activity before it is accepted, so the check and the tap
            // happen on that screen.
            val home = StartDriver.launch(stub) { consent ->
                fits("consent", consent.window.decorView)
                ScreenGeometry.tap(consent.binding.acceptAllButton)
            } as AppCompatActivity
            StartDriver.settle()
            // The voucher's explanation covers the screen until it is closed.
            ScreenGeometry.tap(home.findViewById(R.id.closeButton))
            val bar = home.findViewById<BottomNavigationView>(R.id.bottomNavigationBar)
            // The list ends on Browse, so the steps below find BrowseFragment in content_frame.
            for ((tab, fragment) in listOf(
                R.id.item_discover to "FragmentDiscover", R.id.item_favourites to "FavoritesFragment",
                R.id.item_manufacturer to "ManufacturerFragment", R.id.item_more to "MePageFragment",
                R.id.item_browse to "BrowseFragment",
            )) {
                ScreenGeometry.tap(bar.findViewById(tab))
                StartDriver.settle()
                assertEquals(fragment, home.supportFragmentManager.findFragmentById(R.id.content_frame)!!.javaClass.simpleName)
                fits(fragment, home.window.decorView)
            }

            val browse = home.supportFragmentManager.findFragmentById(R.id.content_frame)!!.requireView()
            ScreenGeometry.tap(browse.findViewById<SearchAndFilterView>(R.id.searchAndFilterView).getFilterBox())
            // The sheet is looked up by its tag after the tap; the cast fails the test if no
            // DialogFragment holds that tag.
            val filters = home.supportFragmentManager.findFragmentByTag("FiltersBottomSheetFragment") as androidx.fragment.app.DialogFragment
            fits("filters", filters.requireDialog().window!!.decorView)
            filters.dismiss()

            ScreenGeometry.tap(browse.findViewById<RecyclerView>(R.id.rvListItems).getChildAt(0))
            val item = opened(home, ItemViewActivity::class.java)
            // Settles up to 100 times while the main button is still disabled. The loop itself
            // never fails, so a button that stays disabled only shows up in the later steps.
            repeat(100) { if (!item.findViewById<View>(R.id.btnPositive).isEnabled) StartDriver.settle() }
            fits("item", item.window.decorView)
            ScreenGeometry.tap(item.findViewById(R.id.btnPositive))
            // The same bounded wait, this time for the CHECKOUT fragment; the cast below fails if
            // it never appears.
            repeat(100) { if (item.supportFragmentManager.findFragmentByTag("CHECKOUT") == null) StartDriver.settle() }
            val checkout = item.supportFragmentManager.findFragmentByTag("CHECKOUT") as CheckoutFragment
            fits("checkout", checkout.requireDialog().window!!.decorView)

            // The walk returns to home's bar directly, leaving the item and checkout screens as
            // they are.
            ScreenGeometry.tap(bar.findViewById(R.id.item_more))
            StartDriver.settle()
            ScreenGeometry.tap(home.findViewById(R.id.referralFooter))
            fits("invite friends", opened(home, InviteFriendsActivity::class.java).window.decorView)
            ScreenGeometry.tap(home.findViewById(R.id.miBagsSaved))
            fits("order history", opened(home, OrderListActivity::class.java).window.decorView)

            // Signed out, the launcher opens the login: an email address, then the code screen.
            val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
            fits("login", login.window.decorView)
            // The address is set directly rather than typed; only the continue button is touched.
            login.findViewById<EditText>(R.id.emailInput).setText("sam@example.test")
            ScreenGeometry.tap(login.findViewById(R.id.btnContinue))
            fits("email code", opened(login, EmailCodeAccessActivity::class.java).window.decorView)
        } finally {
            stub.stop()
        }
    }
}
