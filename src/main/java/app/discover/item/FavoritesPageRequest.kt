/*
 * Fetches one page of the "Favorites" bucket with the view model's page size and reports only
 * through the view model: LiveData posts (postValue, since it runs off the main thread) plus its
 * page, reachedEnd and loading fields. Success posts the page's rows, the title and, while
 * viewModel.page is 0, a for-sale flag; a failed result or a thrown exception posts one mapped
 * error event. Every path clears loading.
 */
package app.discover.item

import app.discover.list.EntryType
import app.discover.list.ItemListEntry
import app.errors.GenericError
import app.errors.NoConnectionError
import app.errors.ServiceError
import app.events.Event
import app.items.isForSale
import logging.Logger as AppLogger
import app.network.ServiceException
import com.app.tgtg.activities.main.fragments.favorites.FragmentFavoritesViewModel
import com.app.tgtg.model.remote.discover.request.BucketFillerType
import com.app.tgtg.model.remote.discover.request.SingleBucketPaging
import java.net.UnknownHostException

suspend fun loadFavoritesPage(viewModel: FragmentFavoritesViewModel, page: Int) {
    try {
        val result = viewModel.discoverRepository.getSingleBucket(
            BucketFillerType("Favorites"),
            SingleBucketPaging(page, viewModel.pageSize)
        )
        result.onSuccess { response ->
            viewModel.lastLoadedPage = page
            val bucket = response.bucket
            AppLogger.debug("bucket:   $bucket")
            val items = bucket.items
            // A null item list posts no favourites event, but title and loading are still updated.
            if (items != null) {
                // Uses viewModel.page, not the requested page: with pageSize 20, 12 items end
                // paging, while 20 items end it only once page exceeds maxPage.
                viewModel.reachedEnd = items.size < viewModel.pageSize || viewModel.page > viewModel.maxPage
                if (viewModel.page == 0) {
                    viewModel.mutableHasItemsForSale.postValue(items.any { it.isForSale() })
                }
                viewModel.mutableFavorites.postValue(Event(items.map { ItemListEntry(it, EntryType.BASE_ITEM) }))
            }
            bucket.title?.let {
                viewModel.mutableTitle.postValue(it)
            }
            viewModel.loading = false
            viewModel.mutableLoading.postValue(false)
        }
        val error = result.exceptionOrNull()
        if (error != null) {
            viewModel.mutableError.postValue(
                when (error) {
                    is ServiceException -> Event(ServiceError)
                    is UnknownHostException -> Event(NoConnectionError)
                    else -> Event(GenericError)
                }
            )
            viewModel.loading = false
            viewModel.mutableLoading.postValue(false)
        }
    } catch (e: Throwable) {
        viewModel.loading = false
        viewModel.mutableLoading.postValue(false)
        // Cancellation is rethrown after loading is cleared, so it ends the coroutine instead of
        // showing an error.
        if (e is kotlinx.coroutines.CancellationException) throw e
        viewModel.mutableError.postValue(
            when (e) {
                is ServiceException -> Event(ServiceError)
                is UnknownHostException -> Event(NoConnectionError)
                else -> Event(GenericError)
            }
        )
    }
}
