/*
 * Backs the item detail screen. fetchItem reads "item_id" from the SavedStateHandle, loads the
 * item through ItemRepository in viewModelScope, and publishes the item, loading flag, favourite
 * result, error and dismissal as LiveData for the screen to observe. A successful fetch also logs
 * a detail impression and a presented-product event. loadItem and reloadItem both lead into
 * fetchItem, each with its own guard against repeat calls. toggleFavourite and loadNearByStores
 * read the item already held in item, so they should run after a fetch has succeeded.
 * trackItemScreen builds its analytics properties from that item and from the navigation
 * arguments.
 */
package com.app.tgtg.activities.itemview

import analytics.AnalyticsEvent
import analytics.AnalyticsKey
import analytics.ImpressionContextType as ContextType
import analytics.EventTrackingManager
import android.webkit.MimeTypeMap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import charity.CharityRepository
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.requests.SetFavoriteRequest
import com.app.tgtg.model.remote.discover.request.BucketFillerType
import com.app.tgtg.model.remote.discover.request.SingleBucketPaging
import helpers.DateUtils
import app.animation.ExperimentKeys
import app.animation.ExperimentManager
import app.animation.ImpressionHelper
import kotlinx.coroutines.launch
import location.LocationManager
import app.tracking.ImpressionTracker
import app.tracking.ItemRepository
import app.tracking.UserRepository
import app.util.AppUtils
import app.widget.update.FavouriteWidgetRepository

class ItemViewViewModel(
    private val itemRepository: ItemRepository,
    private val userRepository: UserRepository,
    private val eventTrackingManager: EventTrackingManager,
    val savedStateHandle: SavedStateHandle,
    private val locationManager: LocationManager,
    private val eventRepository: ImpressionTracker,
    private val impressionHelper: ImpressionHelper,
    private val favouriteWidgetRepository: FavouriteWidgetRepository,
    private val charityRepository: CharityRepository,
    private val experimentManager: ExperimentManager,
) : ViewModel() {

    // Operational data
    var timestamp: Long? = null
    /**
     * Set by loadItem before its fetch so that later loadItem calls are ignored; reloadItem and
     * fetchItem do not read it.
     */
    var isLoadingItem: Boolean = false
    var isDescriptionExpanded: Boolean = false
    var isTrackingSent: Boolean = false
    var isDismissed: Boolean = false
    var hasSuggestion = false

    /**
     * Each private MutableLiveData is written only inside this class; the screen observes the
     * read-only LiveData paired with it.
     */
    private val mutableItem = MutableLiveData<Item>()
    val item: LiveData<Item> = mutableItem
    private val mutableIsLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = mutableIsLoading
    /**
     * toggleFavourite posts here the favourite state that failed to save, so observers can tell
     * which change was lost.
     */
    private val mutableError = MutableLiveData<Any>()
    val error: LiveData<Any> = mutableError
    private val mutableFavourite = MutableLiveData<Any>()
    val favourite: LiveData<Any> = mutableFavourite
    /**
     * Set to true by fetchItem when there is no item id to load.
     */
    private val mutableDismissed = MutableLiveData<Boolean>()
    val dismissed: LiveData<Boolean> = mutableDismissed
    private val mutableCharity = MutableLiveData<Any>()
    val charity: LiveData<Any> = mutableCharity

    /**
     * Wraps the item in a DETAIL impression through impressionHelper and queues it on
     * eventRepository; fetchItem passes the "fillerType" argument as the source.
     */
    fun logDetailImpression(item: Item, source: String?): Unit =
        eventRepository.addImpression(
            impressionHelper.createImpression(
                item,
                ContextType.DETAIL,
                source = source,
            )
        )

    // File name for the item's attachment: "<itemId>.<extension>"
    fun getAttachmentType(): String =
        item.value?.information?.additionalItemProperties?.attachmentUrl
            ?.let { attachmentUrl ->
                arrayOf(
                    getItemId(),
                    ".",
                    MimeTypeMap.getFileExtensionFromUrl(attachmentUrl),
                ).joinToString("")
            }
            ?: "DocumentAttachment"

    /**
     * Picks the event by stock, and only the available event carries ITEM_TYPE. For example,
     * itemsAvailable 3 gives the available event with the item type, while 0 gives the bare
     * unavailable event.
     */
    private fun trackProductPresented(item: Item, isItemAvailable: Boolean) {
        if (isItemAvailable) {
            eventTrackingManager.track(
                AnalyticsEvent.CORE_AVAILABLE_PRODUCT_PRESENTED,
                mapOf(
                    AnalyticsKey.ITEM_TYPE to item.itemTypeForTrackingValue()
                ),
            )
        } else {
            eventTrackingManager.trackEvent(
                AnalyticsEvent.CORE_UNAVAILABLE_PRODUCT_PRESENTED,
            )
        }
    }

    /**
     * A missing variant gives false; otherwise the result depends on whether the variant contains
     * "modular_item".
     */
    fun isModularItemViewEnabled(): Boolean = experimentManager.getVariant(
        ExperimentKeys.APP_TRK_MNU_MODULAR_ITEM_VIEW
    )?.let { AppUtils.containsText(it, "modular_item") } ?: false

    // Helpers
    fun getItemId(): String? = savedStateHandle.get<String?>("item_id")

    /**
     * A null or empty id marks the screen dismissed without showing a loader. Otherwise the loader
     * stays on until the repository call returns.
     */
    fun fetchItem() {
        if (getItemId().isNullOrEmpty()) {
            mutableDismissed.value = true
            return
        }
        mutableIsLoading.value = true
        viewModelScope.launch {
            // The id is read again inside the coroutine rather than captured before the launch.
            val fetchedItem = itemRepository.getItem(getItemId())
            // The loader is cleared whether or not an item came back. A null result leaves item
            // unchanged and posts no error.
            mutableIsLoading.value = false
            if (fetchedItem != null) {
                mutableItem.value = fetchedItem
                logDetailImpression(
                    fetchedItem,
                    savedStateHandle.get<String?>("fillerType"),
                )
                // The stock count decides which presented-product event trackProductPresented
                // sends.
                trackProductPresented(fetchedItem, fetchedItem.itemsAvailable > 0)
            }
        }
    }

    /** Whether the bottom status panel is slid in (ItemViewActivity.animateInfoPanel). */
    var isBottomStatusShown: Boolean = false

    /** True while the loaded item can still be bought (stock left); the screen then refreshes it on resume. */
    val isItemAvailable: Boolean
        get() = item.value?.let { AppUtils.isItemAvailable(it) } ?: false

    /** First load of the screen's item; a second call while it loads does nothing. */
    fun loadItem() {
        // The flag is set before the fetch, so a second call is ignored even after the first has
        // finished.
        if (isLoadingItem) return
        isLoadingItem = true
        fetchItem()
    }

    /** Fetches the item again, to show its current stock and state. */
    fun reloadItem() {
        // The value is null before any fetch, which counts as not loading here.
        if (mutableIsLoading.value == true) return
        fetchItem()
    }

    /** Turns the item's favourite on or off on the server; the new state goes out through [favourite]. */
    fun toggleFavourite() {
        // Nothing happens until an item has been loaded.
        val current = item.value ?: return
        // The target state is taken from the item before the request, so it flips whatever the
        // item held at the time of the call.
        val newState = !current.favorite
        viewModelScope.launch {
            // The item and the favourites widget change only after the server reports success; on
            // failure, error receives the state that was not saved.
            if (itemRepository.apiService.setFavorite(current.information.itemId, SetFavoriteRequest(newState)).isSuccess) {
                // This changes the same Item object already held in item without reassigning the
                // LiveData, so observers of item are not re-notified; the favourite emission below
                // is what tells the screen.
                current.setFavoriteAndNotify(newState)
                mutableFavourite.value = newState
                favouriteWidgetRepository.update()
            } else {
                mutableError.value = newState
            }
        }
    }

    private val mutableNearByItems = MutableLiveData<List<Item>>()
    /** Items of other stores near by, for the near-by stores module. */
    val nearByItems: LiveData<List<Item>> = mutableNearByItems

    /** Loads the near-by bucket, less this item's own store. */
    fun loadNearByStores() {
        // The store id is taken before the launch and is null when no item is loaded; with a null
        // id, only items whose store_id is also null are removed.
        val storeId = item.value?.store?.store_id
        viewModelScope.launch {
            // Asks for the first page, up to 10 items, of the "NearBy" bucket. On failure,
            // onSuccess does not run and nearByItems keeps its previous value.
            itemRepository.getSingleBucket(BucketFillerType("NearBy"), SingleBucketPaging(0, 10)).onSuccess { response ->
                mutableNearByItems.value = response.bucket.items.orEmpty().filter { it.store.store_id != storeId }
            }
        }
    }

    // Analytics
    fun trackEvent(event: AnalyticsEvent, properties: Map<AnalyticsKey, Any?>? = null) {
        // Properties may be null, in which case the event is sent without any.
        eventTrackingManager.track(event, properties)
    }

    fun trackItemScreen() {
        // No screen event is sent until an item is loaded.
        val currentItem = item.value ?: return
        trackEvent(
            AnalyticsEvent.SCREEN_ITEM,
            hashMapOf(
                AnalyticsKey.AVAILABLE_STOCK to currentItem.itemsAvailable,
                AnalyticsKey.PACKAGING_TYPE to currentItem.information.packagingOption.trackingName,
                AnalyticsKey.ITEM_CATEGORY to currentItem.information.itemCategory,
                AnalyticsKey.DISCOVER_BUCKET to (savedStateHandle.get<String>("fillerType")
                    ?: "None"),
                AnalyticsKey.HAS_SUGGESTION to hasSuggestion,
                AnalyticsKey.OPENED_FROM to (savedStateHandle.get<String>("openedFrom")
                    ?: ""),
                AnalyticsKey.OPENED_FROM_DEEPLINK to (savedStateHandle.get<Boolean>("isFromDeeplink")
                    ?: false),
                AnalyticsKey.DEEPLINK_SOURCE to (savedStateHandle.get<HashMap<String, String>>("deeplinkParametersMap")?.get("source")
                    ?: "none"),
                AnalyticsKey.DEEPLINK_CAMPAIGN_ID to (savedStateHandle.get<HashMap<String, String>>("deeplinkParametersMap")?.get("campaign_id")
                    ?: "none"),
                AnalyticsKey.FUTURE_ITEM to (currentItem.pickupInterval.intervalStart?.let {
                    // FUTURE_ITEM is true when the pickup window has not yet started according to
                    // DateUtils; a missing start time gives false. Other missing arguments fall
                    // back to "None", "", false or "none".
                    !DateUtils.hasStarted(it)
                } ?: false),
                AnalyticsKey.ITEM_ID to currentItem.information.itemId,
                AnalyticsKey.STORE_ID to currentItem.store.store_id.orEmpty(),
                AnalyticsKey.ITEM_TYPE to currentItem.itemTypeForTrackingValue(),
                AnalyticsKey.DYNAMIC_ITEM to (currentItem.information.dynamicPriceInfo != null),
            ),
        )
    }
}
