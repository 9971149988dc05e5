/*
 * Walks from app launch to the Favourites tab and removes favourites through the rows' heart
 * icons. Before the tab opens, a second favourite is added directly through the API service and a
 * large favourites widget is created through the shadow AppWidgetManager, so the list holds two
 * names and widget updates can be observed. Each click is followed by settle, and the names are
 * read from the adapter's backing list rather than from row views. After both removals the empty
 * state shows, and a refresh through the current fragment confirms that the server returns none.
 */
package app.discover.item

import android.appwidget.AppWidgetManager
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.favWidget.FavouritesLargeWidget
import com.app.tgtg.model.remote.item.requests.SetFavoriteRequest
import com.app.tgtg.model.remote.item.response.Item
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.StartDriver
import stubs.server.StubServer

/**
 * From the launcher to the Favourites tab: it lists the stub server's favourites; the rows' hearts
 * take them off on the server (and tell the widgets), down to the empty state, which a refresh keeps.
 */
@RunWith(RobolectricTestRunner::class)
class FavouritesTabTest {

    /**
     * mapNotNull drops entries whose item is not an Item or has no name, so only item rows are
     * counted.
     */
    private fun names(home: AppCompatActivity): List<String> {
        val adapter = home.findViewById<RecyclerView>(R.id.favorites_rv).adapter as ItemListAdapter
        return adapter.itemList!!.mapNotNull { (it.item as? Item)?.information?.name }
    }

    /**
     * isShown is true only when the view and every ancestor are visible and it is attached, so
     * this reflects what the user sees rather than the view's own visibility flag.
     */
    private fun visible(home: AppCompatActivity, id: Int) = home.findViewById<View>(id).isShown

    @Test
    fun favouritesTabListsTheStubsFavouritesAndRemovingThemLeavesTheEmptyState() {
        val stub = StubServer(0).start()
        try {
            val home = StartDriver.launch(stub) as AppCompatActivity
            val app = RuntimeEnvironment.getApplication()
            // A second favourite set elsewhere, and a large widget on the home screen.
            runBlocking { com.app.tgtg.MainApplication.component(app).apiServiceProvider.get().setFavorite("i-2", SetFavoriteRequest(true)).getOrThrow() }
            shadowOf(AppWidgetManager.getInstance(app)).createWidget(FavouritesLargeWidget::class.java, R.layout.favourites_large_widget)
            home.findViewById<BottomNavigationView>(R.id.bottomNavigationBar).selectedItemId = R.id.item_favourites
            StartDriver.settle()
            assertEquals(listOf("Bakery bag", "Pastry box"), names(home))
            assertTrue(!visible(home, R.id.emptyFavoriteContent))

            // Clearing the recorded broadcasts first means the check below sees only intents sent
            // by this removal.
            shadowOf(app).clearBroadcastIntents()
            // Child 0 is the top row, and the next assertion shows that Bakery bag was the one
            // removed.
            home.findViewById<RecyclerView>(R.id.favorites_rv).getChildAt(0).findViewById<View>(R.id.favIcon).performClick()
            StartDriver.settle()
            assertEquals(listOf("Pastry box"), names(home))
            assertTrue(shadowOf(app).broadcastIntents.any { it.action == AppWidgetManager.ACTION_APPWIDGET_UPDATE })

            // After the first removal, the remaining Pastry box row is child 0.
            home.findViewById<RecyclerView>(R.id.favorites_rv).getChildAt(0).findViewById<View>(R.id.favIcon).performClick()
            StartDriver.settle()
            assertTrue(visible(home, R.id.emptyFavoriteContent))

            // The server no longer has them: the home screen's refresh finds none.
            (home as com.app.tgtg.activities.main.MainActivity).let { it.navigator.getCurrentFragment() as FavoritesFragment }.refresh()
            StartDriver.settle()
            assertEquals(emptyList<String>(), names(home))
        } finally {
            stub.stop()
        }
    }
}
