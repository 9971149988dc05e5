package app.tracking

import analytics.EventTrackingManager
import android.content.Context
import androidx.core.app.NotificationManagerCompat
import app.api.ApiService
import app.local.TrackingSettingsStore
import app.orders.OrderRepository
import app.settings.AppSettings2
import app.widget.update.FavouriteWidgetRepository
import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.discover.request.BucketFillerType
import com.app.tgtg.model.remote.discover.request.DiscoverRequest
import com.app.tgtg.model.remote.discover.request.SingleBucketPaging
import com.app.tgtg.model.remote.discover.request.SingleBucketRequest
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import com.app.tgtg.model.remote.discover.response.SingleBucketResponse
import com.app.tgtg.model.remote.item.requests.ItemSearchRequest
import com.app.tgtg.model.remote.item.requests.ItemSearchResponse
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.user.requests.ReferralStateRequest
import discover.ReferralState
import filters.BucketFilter
import search.BrowseFilter
import settings.AppState
import kotlinx.coroutines.CoroutineScope

/** Items and the discover feed: single items, the feed's buckets, one bucket page by page. */
class ItemRepository(
    val context: Context,
    val coroutineScope: CoroutineScope,
    val apiService: ApiService,
    val userRepository: UserRepository,
    val authStore: AuthStore,
    val orderRepository: OrderRepository,
    val voucherRepository: VoucherRepository,
    val appConfigRepository: AppConfigRepository,
    val favouriteWidgetRepository: FavouriteWidgetRepository,
    val trackingSettingsStore: TrackingSettingsStore,
    val eventTrackingManager: EventTrackingManager,
    val notificationManager: NotificationManagerCompat,
) {
    /** The item, or null when it could not be loaded. */
    suspend fun getItem(itemId: String?): Item? {
        if (itemId.isNullOrEmpty()) return null
        return apiService.getItem(itemId).getOrNull()
    }

    /** The discover feed (its rows in [DiscoverBucket.buckets]); throws the request's failure. */
    suspend fun getBuckets(filter: BucketFilter?): DiscoverBucket {
        // Around the device's position for "Your location", else around the place chosen in the location picker.
        val device = userRepository.locationStore.location.takeIf { AppState.getSelectedLocationName() == "Your location" }
        return apiService.getBuckets(
            DiscoverRequest(
                latitude = device?.latitude ?: AppSettings2.getLatitude(),
                longitude = device?.longitude ?: AppSettings2.getLongitude(),
                radius = AppSettings2.getRadius().takeIf { it > 0 },
                filters = filter?.filters.orEmpty(),
            )
        ).getOrThrow()
    }

    /** One page of the browse list's search results. */
    suspend fun searchItems(request: ItemSearchRequest): Result<ItemSearchResponse> = apiService.searchItems(request)

    suspend fun getSingleBucket(type: BucketFillerType, paging: SingleBucketPaging): Result<SingleBucketResponse> =
        apiService.getSingleBucket(SingleBucketRequest(type, paging))

    /**
     * One page (counted from 1) of the items matching [filter]'s search text and its food types and diets (the
     * applied filters sheet's), in its sort order, around [location].
     */
    suspend fun searchItems(filter: BrowseFilter, page: Int, size: Int, location: LatLngInfo?): Result<List<Item>> =
        apiService.searchItems(
            ItemSearchRequest(
                page = page, pageSize = size, searchText = filter.searchText, sortOrder = filter.browseOrderBy.name,
                categories = filter.categories, dietTypes = filter.dietTypes,
                latitude = location?.latitude, longitude = location?.longitude
            )
        ).map { it.items }

    /** Answers a friend referral; the server returns the updated user. Throws the request's failure. */
    suspend fun updateReferralState(userId: String?, state: ReferralState?): UserData =
        apiService.updateReferralState(ReferralStateRequest(userId, state?.name)).getOrThrow()
}
