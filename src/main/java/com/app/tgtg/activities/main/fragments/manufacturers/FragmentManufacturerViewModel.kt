package com.app.tgtg.activities.main.fragments.manufacturers

import analytics.EventTrackingManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.animation.ExperimentManager
import app.api.ApiService
import app.discover.list.EntryType
import app.discover.list.ItemListEntry
import app.item.view.PagingManufacturerAdapter
import app.settings.AppSettings
import app.tracking.ImpressionTracker
import app.tracking.ItemRepository
import app.tracking.UserRepository
import app.util.AppUtils
import com.app.tgtg.model.remote.discover.request.SingleBucketPaging
import com.app.tgtg.model.remote.manufacturer.ManufacturerItemListRequest
import com.app.tgtg.model.remote.order.OrderRatingItem
import kotlinx.coroutines.launch
import location.LocationManager

class FragmentManufacturerViewModel(
    val itemRepository: ItemRepository,
    val userRepository: UserRepository,
    val locationManager: LocationManager,
    val eventTrackingManager: EventTrackingManager,
    val impressionTracker: ImpressionTracker,
    val apiService: ApiService,
    val experimentManager: ExperimentManager
) : ViewModel() {

    /** The next page to load. */
    var page = 0

    /** The last page that may be asked for. */
    var maxPage = 50

    /** Set once the list is complete (a page came back short, or [maxPage] was passed): no more loads. */
    var reachedEnd = false

    var loading = false

    val pageSize = 20

    /** Set when a page could not be loaded; the tab shows its error view. */
    val error = MutableLiveData<Throwable?>()

    val analyticsTracker: EventTrackingManager
        get() = eventTrackingManager

    /**
     * Loads manufacturer items page [page] into [adapter]: available items first, then a sold-out
     * title and the unavailable ones; an empty first page shows the no-availability row.
     */
    fun loadPage(page: Int, adapter: PagingManufacturerAdapter) {
        if (loading || (page > 0 && reachedEnd)) return
        loading = true
        adapter.addLoadingView()
        viewModelScope.launch {
            val result = apiService.getManufacturerItemList(ManufacturerItemListRequest(SingleBucketPaging(page, pageSize)))
            loading = false
            adapter.removeLoadingView()
            result.onSuccess { answer ->
                if (answer.items.size < pageSize) reachedEnd = true
                val list = adapter.pagedItems ?: return@onSuccess
                val start = list.size
                val (available, unavailable) = answer.items.partition { AppUtils.isAvailable(it) }
                available.forEach { list.add(ItemListEntry(it, EntryType.BASE_ITEM)) }
                if (unavailable.isNotEmpty() && list.none { it.type == EntryType.ITEM_EXTRA_3 }) {
                    list.add(ItemListEntry(Unit, EntryType.ITEM_EXTRA_3))
                }
                unavailable.forEach { list.add(ItemListEntry(it, EntryType.BASE_ITEM)) }
                if (page == 0 && answer.items.isEmpty()) list.add(ItemListEntry(Unit, EntryType.ITEM_EXTRA_2))
                adapter.notifyItemRangeInserted(start, list.size - start)
            }.onFailure { error.value = it }
        }
    }

    /**
     * Asks the server which delivery orders the user may rate and keeps them in the settings; [done]
     * follows (also when the server can't be reached: the kept list stays).
     */
    fun loadRateableOrders(done: () -> Unit) {
        viewModelScope.launch {
            apiService.getRateableOrders().onSuccess { AppSettings.saveRateableOrders(it) }
            done()
        }
    }

    /** Sends the user's rating of delivery order [orderId] to the server. */
    fun submitRating(orderId: String, rating: OrderRatingItem) {
        viewModelScope.launch { apiService.rateOrder(orderId, rating) }
    }
}
