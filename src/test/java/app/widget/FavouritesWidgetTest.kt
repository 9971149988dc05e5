/*
 * Renders the favourites home-screen widgets through Robolectric's AppWidgetManager shadow,
 * reading what they show from a stub server session. Creating a widget delivers its provider's
 * update, and the render happens off the main thread, so every check polls the widget's view until
 * the expected text or visibility appears. Network state is set by hand. A session built in a test
 * is stopped in finally, so a failed wait or assertion still shuts the stub down. The tests cover
 * a redraw after a favourite is removed on the server, the logged-out message, the empty message,
 * and cached favourites shown while offline.
 */
package app.widget

import android.appwidget.AppWidgetManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.app.tgtg.R
import com.app.tgtg.favWidget.FavouritesLargeWidget
import com.app.tgtg.favWidget.FavouritesSmallWidget
import com.app.tgtg.model.remote.Server
import com.app.tgtg.model.remote.item.requests.SetFavoriteRequest
import kotlinx.coroutines.runBlocking
import mepage.StubSession
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.server.StubServer

/** The favourites home-screen widgets, rendered by app/widget/update on their providers' update broadcasts. */
@RunWith(RobolectricTestRunner::class)
class FavouritesWidgetTest {
    /**
     * This shadow creates the widgets and returns the views they currently render. getViewFor is
     * called again on each poll because every redraw replaces the view.
     */
    private val widgets = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()))

    /** Robolectric's device has no network with internet access until one is given. */
    private fun online(internet: Boolean = true) {
        val manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        // Without this capability, online(false) still gives the active network a capabilities
        // object, but one that reports no internet.
        if (internet) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    private fun View.text(id: Int): String = findViewById<TextView>(id).text.toString()

    private fun View.shown(id: Int): Boolean = findViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun updateBroadcastRendersTheStubServersFavourites() {
        val session = StubSession()
        online()
        try {
            // i-2 is made a favourite before any widget exists, so the first render already lists
            // it second, after i-1.
            runBlocking { session.component.apiServiceProvider.get().setFavorite("i-2", SetFavoriteRequest(true)).getOrThrow() }
            // Robolectric hands an explicit broadcast to every manifest receiver whose filter has its action: only the large one listens here.
            shadowOf(session.app).registeredReceivers.map { it.broadcastReceiver }.filterIsInstance<FavouritesSmallWidget>().forEach(session.app::unregisterReceiver)
            // createWidget delivers the provider's update, which starts the first render.
            val large = widgets.createWidget(FavouritesLargeWidget::class.java, R.layout.favourites_large_widget)
            session.waitFor { widgets.getViewFor(large).text(R.id.fav_widget_item_name_2) == "Pastry box" }

            // A favourite removed on the server: the repository's update() broadcast redraws the widget.
            runBlocking { session.component.apiServiceProvider.get().setFavorite("i-1", SetFavoriteRequest(false)).getOrThrow() }
            // After i-1 is removed, the favourites are i-2 alone. Pastry box then moves to the
            // first slot and the second slot shows its empty state, which the asserts below check.
            session.component.favouriteWidgetRepositoryProvider.get().update()
            // The widget is redrawn on another thread: wait for the last view the update sets.
            session.waitFor { widgets.getViewFor(large).shown(R.id.fav_widget_empty_2) }
            val view = widgets.getViewFor(large)
            assertEquals("Pastry box", view.text(R.id.fav_widget_item_name_1))
            assertEquals(false, view.shown(R.id.fav_widget_item_2))
        } finally {
            session.stop()
        }
    }

    @Test
    fun loggedOutUserSeesTheLogInMessage() {
        // Logged out, the update makes no request; the app only needs its server setting.
        val stub = StubServer(0)
        RuntimeEnvironment.getApplication().getSharedPreferences("TGTGas.PREF", 0).edit()
            .putString("currentServer", Server(name = "stub", url = stub.url()).toJson()).commit()
        val large = widgets.createWidget(FavouritesLargeWidget::class.java, R.layout.favourites_large_widget)
        val loggedOut = RuntimeEnvironment.getApplication().getString(R.string.fav_widget_logged_out)
        // The loop polls up to 1500 times with 10 ms sleeps, about 15 s, idling the main looper on
        // each pass so the widget's posted work can run.
        for (i in 0 until 1500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (widgets.getViewFor(large).text(R.id.fav_widget_message) == loggedOut) break
            Thread.sleep(10)
        }
        // This assertion runs even if the loop timed out, so the test fails if the message never
        // appeared.
        assertEquals(loggedOut, widgets.getViewFor(large).text(R.id.fav_widget_message))
        assertEquals(false, widgets.getViewFor(large).shown(R.id.fav_widget_items))
    }

    @Test
    fun noFavouritesLeftShowsTheEmptyMessage() {
        val session = StubSession()
        online()
        try {
            // Only the empty message appears after i-1 is removed, so the stub starts with no
            // other favourite.
            runBlocking { session.component.apiServiceProvider.get().setFavorite("i-1", SetFavoriteRequest(false)).getOrThrow() }
            val small = widgets.createWidget(FavouritesSmallWidget::class.java, R.layout.favourites_small_widget)
            val noFavourites = session.app.getString(R.string.fav_widget_no_favourites)
            session.waitFor { widgets.getViewFor(small).text(R.id.fav_widget_message) == noFavourites }
            assertEquals(true, widgets.getViewFor(small).shown(R.id.fav_widget_message))
        } finally {
            session.stop()
        }
    }

    @Test
    fun offlineTheLastFavouritesFetchedAreShown() {
        val session = StubSession()
        online()
        try {
            val first = widgets.createWidget(FavouritesLargeWidget::class.java, R.layout.favourites_large_widget)
            session.waitFor { widgets.getViewFor(first).text(R.id.fav_widget_item_name_1) == "Bakery bag" }
            // The second widget renders with no internet yet still shows Bakery bag, so its data
            // comes from the first widget's fetch.
            online(internet = false)
            val second = widgets.createWidget(FavouritesLargeWidget::class.java, R.layout.favourites_large_widget)
            session.waitFor { widgets.getViewFor(second).text(R.id.fav_widget_item_name_1) == "Bakery bag" }
        } finally {
            session.stop()
        }
    }
}
