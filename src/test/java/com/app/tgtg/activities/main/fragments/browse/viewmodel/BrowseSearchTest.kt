/*
 * Tests BrowseViewModel's search against the stub data of StubSession from the mepage package. The
 * view model is built by hand from the session component's providers. search clears the last
 * result, asks for a page, waits until a new list arrives and checks that loading has stopped.
 * Filters are changed on filterManager.currentFilter before each search, and the empty and error
 * states are read from their own values.
 */
package com.app.tgtg.activities.main.fragments.browse.viewmodel

import androidx.lifecycle.SavedStateHandle
import app.di.ScopeComponent
import com.app.tgtg.model.remote.item.response.Item
import mepage.StubSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sorting.SortOrder
import vc.ErrorAction

/** The discover search's results from the stub server: text, sort order, paging, empty and error states. */
@RunWith(RobolectricTestRunner::class)
class BrowseSearchTest {
    private val session = StubSession()
    private val component = session.component
    /**
     * Every dependency comes from the session's component; a ScopeComponent over a fresh
     * SavedStateHandle supplies the experiment manager.
     */
    private val viewModel = BrowseViewModel(
        component.itemRepositoryProvider.get(), component.eventTrackingManagerProvider.get(), component.locationManager.get(),
        component.impressionTrackerProvider.get(), component.filtersRepository.get(), component.userRepositoryProvider.get(),
        ScopeComponent(component, SavedStateHandle()).experimentManager(), component.appConfigRepositoryProvider.get(),
        component.favouriteWidgetRepositoryProvider.get(),
    )

    @After
    fun tearDown() = session.stop()

    private fun names(items: List<Item>) = items.map { it.information.name }

    private fun search(page: Int): ArrayList<Item> {
        // Resetting to null first lets the wait below tell the new result apart from the previous
        // search's list.
        viewModel.searchItems.value.value = null
        viewModel.searchItems(page)
        session.waitFor { viewModel.searchItems.value.value != null }
        assertEquals(false, viewModel.loadingState.value.value)
        return viewModel.searchItems.value.value!!
    }

    @Test
    fun searchTextAndSortOrderNarrowAndOrderTheResults() {
        val filter = viewModel.filterManager.currentFilter
        filter.searchText = "bag"
        filter.browseOrderBy = SortOrder.PRICE
        // "bag" matches two items, and PRICE order puts Vegetable bag before Bakery bag.
        assertEquals(listOf("Vegetable bag", "Bakery bag"), names(search(1)))
        assertEquals(false, viewModel.emptyState.value)

        // The store's name matches too.
        filter.searchText = "corner bakery"
        filter.browseOrderBy = SortOrder.RATING
        assertEquals(listOf("Bakery bag", "Pastry box"), names(search(1)))
        // Past the last page nothing more comes, and the empty state is kept for page 1 only.
        assertEquals(emptyList<String>(), names(search(2)))
        assertEquals(false, viewModel.emptyState.value)
    }

    @Test
    fun noMatchShowsTheEmptyStateAndAFailureOffersARetry() {
        viewModel.filterManager.currentFilter.searchText = "no such food"
        assertEquals(emptyList<String>(), names(search(1)))
        assertEquals(true, viewModel.emptyState.value)

        // With the stub stopped the request fails, so no list arrives and the wait is on
        // searchError instead of going through search().
        session.stub.stop()
        viewModel.filterManager.currentFilter.searchText = "bag"
        viewModel.searchItems(1)
        session.waitFor { viewModel.searchError.value.value != null }
        assertTrue(viewModel.searchError.value.value is ErrorAction)
        assertEquals(false, viewModel.loadingState.value.value)
    }
}
