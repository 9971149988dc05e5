/*
 * Exercises the favourites view model directly, without its fragment, against a stub server.
 * Construction order matters: the stub starts first, and its URL is written to shared preferences
 * as the current server before the view model is assembled from the application's dependency
 * component. The test signs in, loads the first page, toggles the only favourite off and reloads
 * to see the list empty.
 */
package app.discover.item

import android.os.Looper
import com.app.tgtg.MainApplication
import com.app.tgtg.activities.main.fragments.favorites.FragmentFavoritesViewModel
import com.app.tgtg.model.remote.Server
import com.app.tgtg.model.remote.item.response.Item
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer

/** The favourites tab's page and toggle requests, through its view model, against the stub server. */
@RunWith(RobolectricTestRunner::class)
class FavoritesRequestsTest {
    private val stub = StubServer(0).start()
    private val app = RuntimeEnvironment.getApplication() as MainApplication
    /**
     * The also block runs while this field is initialised, so the server choice is stored before
     * any repository below is taken from the component.
     */
    private val component = app.appComponent.also {
        app.getSharedPreferences("TGTGas.PREF", 0).edit()
            .putString("currentServer", Server(name = "stub", url = stub.url()).toJson()).commit()
    }

    // As ViewModelCreator (id 15) builds it.
    private val viewModel = FragmentFavoritesViewModel(
        itemRepository = component.itemRepositoryProvider.get(),
        configRepository = component.appConfigRepositoryProvider.get(),
        apiService = component.apiServiceProvider.get(),
        eventRepository = component.impressionTrackerProvider.get(),
        userRepository = component.userRepositoryProvider.get(),
        eventTrackingManager = component.eventTrackingManagerProvider.get(),
        favouriteWidgetRepository = component.favouriteWidgetRepositoryProvider.get(),
    )

    @After
    fun tearDown() {
        stub.stop()
    }

    /**
     * Idling the main looper runs the main-thread work queued by the page load before the LiveData
     * is read, and the double bang fails the test if nothing was posted.
     */
    private fun loadedFavourites(): List<Item> {
        runBlocking { loadFavoritesPage(viewModel, 0) }
        shadowOf(Looper.getMainLooper()).idle()
        return viewModel.mutableFavorites.value!!.peekContent().map { it.item as Item }
    }

    @Test
    fun favouritesListTheStubsAndToggleRemovesOne() {
        // The favourites are requested as a signed-in user, so the stub login comes first.
        runBlocking { component.userRepositoryProvider.get().loginWithToken("stub-login-token").getOrThrow() }

        val favourites = loadedFavourites()
        assertEquals(listOf("i-1"), favourites.map { it.information.itemId })
        assertEquals(true, viewModel.mutableHasItemsForSale.value)

        val item = favourites.single()
        // The toggle request receives the item with favorite already false, and the reload
        // afterwards expects it gone.
        item.favorite = false
        runBlocking { FavoriteToggleRequest(viewModel, item) }

        assertEquals(emptyList<Item>(), loadedFavourites())
    }
}
