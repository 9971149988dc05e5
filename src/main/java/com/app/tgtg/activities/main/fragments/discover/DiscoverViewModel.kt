/*
 * Holds the discover feed's state for the screen as LiveData and loads it through the item
 * repository. loadBuckets first checks the selected location, then fetches buckets on the IO
 * dispatcher and posts the result, keeping a copy in discoverBucket that toggleFavourite later
 * reads to rebuild the favourites list. Failures from loading, referral updates and favouriting go
 * through handleError, which turns the exception into an error state, some with a retry that
 * reloads the feed. Click handlers open the item page with an intent, and the referral helpers
 * read the stored user's referral.
 */
package com.app.tgtg.activities.main.fragments.discover

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import analytics.AnalyticsEvent
import analytics.AnalyticsKey
import analytics.EventTrackingManager

import app.animation.ExperimentManager

import discover.DiscoverCardType
import discover.ReferralState

import app.tracking.ImpressionTracker
import app.tracking.ItemRepository
import app.tracking.UserRepository
import app.tracking.VoucherRepository

import app.widget.update.FavouriteWidgetRepository

import com.app.tgtg.model.remote.discover.response.DiscoverBucket as BucketModel
import com.app.tgtg.model.remote.discover.response.DiscoverBucket

import network.ApiError

import core.AppConfigHolder
import settings.AppState as AppSettings2
import core.FiltersRepository

import com.google.firebase.crashlytics.FirebaseCrashlytics

import app.util.AppUtils

import filters.BucketFilter

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import retrofit2.HttpException

import errors.GenericError
import errors.LoadErrorNoLocation
import errors.LoadErrorNoNetwork
import errors.LoadErrorNone
import errors.RetryableLoadError

import java.net.UnknownHostException
import android.content.Intent
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.model.remote.item.requests.SetFavoriteRequest
import com.app.tgtg.model.remote.item.response.Item

class DiscoverViewModel(
    private val itemRepository: ItemRepository,
    val userRepository: UserRepository,
    private val eventTrackingManager: EventTrackingManager,
    private val eventRepository: ImpressionTracker,
    private val filtersRepository: FiltersRepository,
    private val experimentManager: ExperimentManager,
    private val voucherRepository: VoucherRepository,
    private val favouriteWidgetRepository: FavouriteWidgetRepository,
) : ViewModel() {

    private val userDataManager = AppConfigHolder
    private val mutableLoading = MutableLiveData<Boolean>()
    private val mutableBuckets = MutableLiveData<DiscoverBucket?>()
    private val mutableItems = MutableLiveData<List<Any?>?>()
    private val mutableError = MutableLiveData<Any?>()
    private val mutableReferralState = MutableLiveData<ReferralState?>()
    private val mutableVoucher = MutableLiveData<Any?>()
    private val mutableFavourites = MutableLiveData<List<Any>?>()
    private val mutableCoupons = MutableLiveData<List<Any>?>()
    private val mutableHidden = MutableLiveData<Boolean?>()

    val buckets: LiveData<DiscoverBucket?> = mutableBuckets
    val items: LiveData<List<Any?>?> = mutableItems
    val referralState: LiveData<ReferralState?> = mutableReferralState
    val voucher: LiveData<Any?> = mutableVoucher
    val loading: LiveData<Boolean> = mutableLoading
    val error: LiveData<Any?> = mutableError

    var bucket: BucketModel? = null

    val favourites: LiveData<List<Any>?> = mutableFavourites
    val coupons: LiveData<List<Any>?> = mutableCoupons
    var discoverBucket: DiscoverBucket? = null
    val hidden: LiveData<Boolean?> = mutableHidden

    var initialized = false

    /**
     * True only when the user has a referral and its state is AWAITING_RESPONSE or
     * RESPONSE_TIME_EXTENDED; a user without a referral gives false before the state is read.
     */
    fun isReferralAwaitingResponse(): Boolean {
        return (userRepository.user.mobileUserReferral != null &&
                (currentReferralState() === ReferralState.AWAITING_RESPONSE || currentReferralState() === ReferralState.RESPONSE_TIME_EXTENDED))
    }

    /**
     * Returns null when there is no referral or no acceptance state; otherwise the stored string
     * must match an enum constant's name exactly, as valueOf throws IllegalArgumentException for
     * any other string.
     */
    fun currentReferralState(): ReferralState? {
        val userAcceptanceState =
            userRepository.user.mobileUserReferral?.userReferralAcceptanceState
        return if (userAcceptanceState != null) ReferralState.valueOf(
            userAcceptanceState
        ) else null
    }

    /**
     * Only filterBucket reaches the request; the other flags do not change what this method does.
     * The loading flag is set before the coroutine starts and cleared on both success and failure.
     */
    fun loadBuckets(
        refresh: Boolean,
        firstTime: Boolean,
        isSearch: Boolean,
        trackSearchEvent: Boolean,
        filterBucket: BucketFilter?,
    ) {
        val locationName = AppSettings2.getSelectedLocationName()
        // No request is made when the user chose their own location but none is stored yet, or
        // when no location is selected at all.
        if ((locationName == "Your location" && userRepository.locationStore.location.let { location ->
                !location.isSet()
            }) || locationName == "No selected location"
        ) {
            mutableLoading.value = false
            // The name is read again: for "Your location" without a stored location the error is
            // LoadErrorNone, and only "No selected location" gives LoadErrorNoLocation.
            if (AppSettings2.getSelectedLocationName() != "No selected location") {
                mutableError.value = LoadErrorNone
            } else {
                mutableError.value = LoadErrorNoLocation
            }
        } else {
            mutableLoading.value = true
            viewModelScope.launch {
                try {
                    // The network call runs on the IO dispatcher; the coroutine resumes on the
                    // view model's main dispatcher afterwards, so handleError below may set
                    // LiveData values directly.
                    val buckets = withContext(Dispatchers.IO) { itemRepository.getBuckets(filterBucket) }
                    // Kept so toggleFavourite can rebuild the favourites list from the last loaded
                    // feed.
                    discoverBucket = buckets
                    mutableBuckets.postValue(buckets)
                    // The list shows the feed's rows, each a bucket with its items.
                    mutableItems.postValue(buckets.buckets.orEmpty())
                    mutableLoading.postValue(false)
                } catch (ex: Throwable) {
                    // Loading is cleared even for cancellation, so the spinner cannot stay on when
                    // the scope is cancelled.
                    mutableLoading.postValue(false)
                    // Cancellation is rethrown so the coroutine ends as cancelled instead of
                    // showing an error.
                    if (ex is CancellationException) throw ex
                    handleError(ex)
                }
            }
        }
    }

    /**
     * True only for an accepted referral with exactly two coupons of which one is unused, e.g. 2
     * coupons and 1 unused; 3 coupons or 0 unused give false.
     */
    fun hasOneUnusedOfTwoCoupons(): Boolean {
        val referral = userRepository.user.mobileUserReferral
        return referral != null && currentReferralState() === ReferralState.ACCEPTED &&
                referral.userReferralUnusedCoupons == 1 && referral.userReferralCoupons.size == 2
    }

    /**
     * Same checks as hasOneUnusedOfTwoCoupons, but the referral must hold exactly three coupons.
     */
    fun hasOneUnusedOfThreeCoupons(): Boolean {
        val referral = userRepository.user.mobileUserReferral
        return referral != null && currentReferralState() === ReferralState.ACCEPTED &&
                referral.userReferralUnusedCoupons == 1 && referral.userReferralCoupons.size == 3
    }

    /**
     * Only records the hide action with the card type's value; no LiveData changes here.
     */
    fun hideLoyaltyCard(type: DiscoverCardType) {
        eventTrackingManager.trackEvent(
            AnalyticsEvent.ACTION_HIDE_LOYALTY,
            linkedMapOf(Pair(AnalyticsKey.TYPE, type.value))
        )
    }

    fun updateReferralState(state: ReferralState?) {
        viewModelScope.launch {
            runCatching {
                withContext(Dispatchers.IO) {
                    // The config must be set; a null config throws inside runCatching and reaches
                    // handleError as an unknown exception, giving GenericError.
                    itemRepository.updateReferralState(AppConfigHolder.config!!.userId, state)
                }
            }.onSuccess { response ->
                userRepository.storeUser(response)
            }.onFailure { ex ->
                if (ex is CancellationException) throw ex
                // runCatching also catches CancellationException, which is rethrown above so only
                // real failures reach here.
                handleError(ex)
            }
        }
    }

    /** The tracker the discover page reports its screens and popups to. */
    val analytics: EventTrackingManager get() = eventTrackingManager

    /** The state of the user's referral, as [currentReferralState] reads it. */
    fun referralStatus(): ReferralState? = currentReferralState()

    /** Opens the item page of [item], from the app's context as the item page is its own task entry. */
    fun onItemClicked(item: Any?) {
        // Anything that is not an Item is ignored.
        val clicked = item as? Item ?: return
        openItem(clicked, null)
    }

    /** Marks [item] as a favourite or not on the server, then refreshes the favourites widget. */
    fun toggleFavourite(item: Any?, isFavorite: Boolean) {
        val toggled = item as? Item ?: return
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                // The server is updated first; the local item and the widget change only if the
                // call succeeds.
                itemRepository.apiService.setFavorite(toggled.information.itemId, SetFavoriteRequest(isFavorite))
            }
            result.onSuccess {
                toggled.setFavoriteAndNotify(isFavorite)
                favouriteWidgetRepository.update()
                // Favourites are rebuilt from every row of the last loaded feed, e.g. rows of 3
                // and 2 items with one marked favourite give a one-item list; before any load the
                // list is empty.
                mutableFavourites.value = discoverBucket?.buckets.orEmpty().flatMap { it.items.orEmpty() }.filter { it.favorite }
            }.onFailure { handleError(it) }
        }
    }

    /** "See all" of a row opens the first item of that row's bucket; [position] is the row's place in the list. */
    fun onSeeAllClicked(bucket: Any?, position: Int) {
        val row = bucket as? DiscoverBucket ?: return
        // A row without items opens nothing; otherwise its fillerType goes with the first item to
        // the item page.
        row.items?.firstOrNull()?.let { openItem(it, row.fillerType) }
    }

    /** A filler card (a row without items) reloads the feed. */
    fun onFillerClicked(filler: Any?) {
        // The filler argument is not read; the feed reloads with no filter.
        loadBuckets(true, false, false, false, null)
    }

    /** A sold-out item still opens its page, where the user can follow it. */
    fun onSoldOutClicked(item: Any?) = onItemClicked(item)

    /** A row's header opens its first item, as see-all does. */
    fun onBucketClicked(bucket: Any?) = onSeeAllClicked(bucket, 0)

    /**
     * The item id, the row's fillerType (null for single items) and a fixed source name are passed
     * as extras; FLAG_ACTIVITY_NEW_TASK is needed because Android requires it when starting an
     * activity from a non-Activity context.
     */
    private fun openItem(item: Item, fillerType: String?) {
        val context = itemRepository.context
        val intent = Intent(context, ItemViewActivity::class.java)
            .putExtra("item_id", item.information.itemId)
            .putExtra("fillerType", fillerType)
            .putExtra("openedFrom", "Screen_Discover")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * Maps an exception to one error state; the retrying states all reload the feed unfiltered
     * with refresh set, whatever call failed.
     */
    private fun handleError(throwable: Throwable) {
        when (throwable) {
            is ApiError -> {
                // A recoverable ApiError shows LoadErrorNone without a retry, while any other
                // ApiError offers a retry.
                if (throwable.recoverable) {
                    mutableError.value = LoadErrorNone
                } else {
                    mutableError.value = RetryableLoadError { loadBuckets(true, false, false, false, null) }
                }
            }
            is HttpException -> {
                mutableError.value = GenericError { loadBuckets(true, false, false, false, null) }
                // HTTP errors are also recorded in Crashlytics with the exception's text.
                FirebaseCrashlytics.getInstance()
                    .recordException(Exception("DiscoverPresenter. HttpException: $throwable"))
            }
            is UnknownHostException -> {
                // A host that cannot be resolved is treated as having no network, with no retry
                // action.
                mutableError.value = LoadErrorNoNetwork
            }
            else -> {
                mutableError.value = GenericError { loadBuckets(true, false, false, false, null) }
                // Any other exception is logged through AppUtils.logError.
                AppUtils.logError(
                    null,
                    Exception("DiscoverPresenter. Unknown Exception: $throwable")
                )
            }
        }
    }
}
