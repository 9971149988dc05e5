package com.app.tgtg.activities.main.fragments.discover

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.di.ScopeComponent
import com.app.tgtg.MainApplication
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.model.remote.Server
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import com.app.tgtg.model.remote.item.response.Item
import errors.LoadErrorNoLocation
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import settings.AppState
import stubs.server.StubServer

/** The discover feed's view model against the stub server. */
@RunWith(RobolectricTestRunner::class)
class DiscoverViewModelTest {
    private val stub = StubServer(0).start()
    private val app = RuntimeEnvironment.getApplication() as MainApplication
    private val component = app.appComponent.also {
        app.getSharedPreferences("TGTGas.PREF", 0).edit()
            .putString("currentServer", Server(name = "stub", url = stub.url()).toJson()).commit()
    }
    private val itemRepository = component.itemRepositoryProvider.get()
    private val viewModel = DiscoverViewModel(
        itemRepository, component.userRepositoryProvider.get(), component.eventTrackingManagerProvider.get(),
        component.impressionTrackerProvider.get(), component.filtersRepository.get(),
        ScopeComponent(component, SavedStateHandle()).experimentManager(), component.voucherRepositoryProvider.get(),
        component.favouriteWidgetRepositoryProvider.get(),
    )

    init {
        runBlocking { component.userRepositoryProvider.get().loginWithToken("stub-login-token").getOrThrow() }
    }

    @After
    fun tearDown() = stub.stop()

    private fun <T> await(read: () -> T?): T {
        repeat(1500) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("no value")
    }

    @Test
    fun feedListsTheStubsBucketsAndAnItemClickOpensItsPage() {
        AppState.setSelectedLocationName("Harbour")
        viewModel.loadBuckets(true, false, false, false, null)
        val rows = await { viewModel.items.value }.map { it as DiscoverBucket }
        assertEquals(listOf("Favorites", "NearBy"), rows.map { it.fillerType })
        assertTrue(rows.last().items!!.isNotEmpty())
        assertEquals(false, viewModel.loading.value)

        val item = rows.last().items!!.first()
        viewModel.onItemClicked(item)
        val started = shadowOf(app).nextStartedActivity
        assertEquals(ItemViewActivity::class.java.name, started.component!!.className)
        assertEquals(item.information.itemId, started.getStringExtra("item_id"))
    }

    @Test
    fun withoutAChosenLocationNothingLoads() {
        viewModel.loadBuckets(true, false, false, false, null)
        assertSame(LoadErrorNoLocation, viewModel.error.value)
        assertEquals(null, viewModel.items.value)
    }

    @Test
    fun favouriteToggleIsKeptOnTheServer() {
        AppState.setSelectedLocationName("Harbour")
        viewModel.loadBuckets(true, false, false, false, null)
        val item: Item = await { viewModel.items.value }.map { it as DiscoverBucket }
            .flatMap { it.items.orEmpty() }.first { !it.favorite }
        viewModel.toggleFavourite(item, true)
        await { viewModel.favourites.value }
        assertTrue(item.favorite)
        assertTrue(runBlocking { itemRepository.getItem(item.information.itemId)!!.favorite })
    }
}
