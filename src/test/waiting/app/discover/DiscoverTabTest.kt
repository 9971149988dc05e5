package app.discover

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.app.tgtg.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import routing.HomeNavigation
import settings.AppState
import start.ScreenPrinter
import start.StartDriver
import stubs.server.StubServer

/**
 * From the launcher to the Discover tab: the feed lists the stub server's buckets and items, and an
 * item opens its page. Runs once MainActivity and the discover fragment are in the build (skipped until then).
 */
@RunWith(RobolectricTestRunner::class)
class DiscoverTabTest {
    private fun inBuild(className: String) = runCatching { Class.forName(className) }.isSuccess

    @Test
    fun discoverTabListsTheStubsBucketsAndOpensAnItem() {
        assumeTrue(inBuild(HomeNavigation.HOME_SCREEN) && inBuild("app.discover.FragmentDiscover") && inBuild("app.di.ViewModelFactory"))
        val stub = StubServer(0).start()
        try {
            val home = StartDriver.launch(stub) as AppCompatActivity
            AppState.setSelectedLocationName("Harbour")
            home.findViewById<BottomNavigationView>(R.id.bottomNavigationBar).selectedItemId = R.id.item_discover
            StartDriver.settle()
            val screen = ScreenPrinter.describe(home)
            assertTrue(screen, screen.contains("'Near you'") && screen.contains("'Bakery bag'") && screen.contains("'Corner Bakery'"))

            val item = home.findViewById<TextView>(R.id.discoverItemName)
            (item.parent.parent as android.view.View).performClick()
            val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            assertEquals("com.app.tgtg.activities.itemview.ItemViewActivity", started.component!!.className)
        } finally {
            stub.stop()
        }
    }
}
