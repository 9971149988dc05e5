package com.app.tgtg.activities.main

import analytics.AnalyticsEvent
import analytics.AnalyticsKey
import analytics.EventTrackingManager
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.filter
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.animation.ExperimentManager
import app.local.AppConfig
import app.orders.OrderRepository
import app.tracking.UserRepository
import app.tracking.VoucherRepository
import app.widget.update.FavouriteWidgetRepository
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.voucher.Voucher
import core.FiltersRepository
import location.LocationManager
import mystore.MyStoreManager

class MainActivityViewModel(
    val appConfig: AppConfig,
    val userRepository: UserRepository,
    val voucherRepository: VoucherRepository,
    val locationManager: LocationManager,
    val orderRepository: OrderRepository,
    val notificationManager: NotificationManagerCompat,
    val experimentManager: ExperimentManager,
    val eventTrackingManager: EventTrackingManager,
    val filtersRepository: FiltersRepository,
    val favouriteWidgetRepository: FavouriteWidgetRepository
) : ViewModel() {
    val analyticsManager: EventTrackingManager
        get() = eventTrackingManager

    /** The page the user went to the delivery tab from, for its screen event. */
    var toDeliveryFrom: String? = null

    /** The login token the app was opened with (a sign-in link), while it is being used. */
    var token: String? = null

    /** The user's active orders once loaded, for the order popups. */
    val orders: LiveData<List<Order>> = userRepository.orders.filter { it.isNotEmpty() }.asLiveData()

    /** The user's vouchers, for the voucher popups; an empty list too, which ends the voucher step of the popup queue. */
    val vouchers: LiveData<List<Voucher>> = userRepository.vouchers.asLiveData()

    /** The business user's My Store page data. */
    val myStoreManager = MyStoreManager(userRepository, viewModelScope)

    /** Whether a favourite has bags for sale, for the favourites tab icon. */
    val favoritesForSale = MutableLiveData<Boolean>()

    /** The browse filter, kept by the filters repository so the browse pages see the same one. */
    val filterManager: search.FilterManager get() = filtersRepository.filterManager

    /** Popups wait while the app signs in with the token it was opened with. */
    fun shouldDelayPopups(): Boolean = token != null

    fun trackEvent(event: AnalyticsEvent, properties: Map<AnalyticsKey, Any?>?) {
        eventTrackingManager.trackEvent(event, properties)
    }
}
