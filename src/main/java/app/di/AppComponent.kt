package app.di

import analytics.EventTrackingManager
import android.app.Application
import android.content.Context
import androidx.core.app.NotificationManagerCompat
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.animation.ImpressionHelper
import app.checkout.PaymentCardStore
import app.tracking.LoginHelper
import app.api.ApiService
import app.api.TokenApiService
import app.local.AppConfig
import app.local.LocalSettings
import app.local.ReceiptCache
import app.local.TokenManager
import app.local.TrackingSettingsStore
import app.network.NetworkModule
import app.orders.OrderRepository
import app.trackers.ConsentStore
import app.trackers.EventLogger
import app.trackers.EventReporter
import app.trackers.TrackingManager
import app.tracking.AppConfigRepository
import app.tracking.AuthStore
import app.tracking.DeliveryMethodMappings
import app.tracking.ImpressionTracker
import app.tracking.ItemRepository
import app.tracking.PurchaseState
import app.tracking.SessionManager
import app.tracking.StoreRequester
import app.tracking.UserRepository
import app.tracking.VoucherRepository
import app.widget.update.FavouriteWidgetRepository
import com.app.tgtg.gateway.local.LocalDatabase
import com.app.tgtg.model.remote.Server
import core.AppConfigHolder
import core.FiltersRepository
import dagger.internal.DoubleCheck
import dagger.internal.Provider
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import location.LocationManager
import java.util.Locale

/** Holds the application context for the graph; [context] is the same object under its other name. */
class ApplicationContextModule(val applicationContext: Context) {
    val context: Context
        get() = applicationContext
}

/**
 * The app-wide object graph, written by hand in the form Dagger generates: one cached provider per
 * singleton, each building its object once through [ServiceFactory] (or, for the objects it has no
 * id for, through a lambda here). [ServiceFactory] and [ViewModelCreator] read the members under
 * their own names; where they name one thing twice, the second name points at the first.
 */
class AppComponent(application: Application) {
    val contextModule = ApplicationContextModule(application)
    val applicationModule: ApplicationContextModule
        get() = contextModule
    val networkModule = NetworkModule()

    private fun <T> cached(id: Int): Provider<T> {
        @Suppress("UNCHECKED_CAST")
        return DoubleCheck.provider(ServiceFactory(this, id) as Provider<T>)
    }

    private fun <T> cached(create: () -> T): Provider<T> = DoubleCheck.provider(Provider { create() })

    // Providers read by ServiceFactory (id in ServiceFactory.get).
    val checkoutFragmentProvider: Provider<AuthStore> = cached(1)
    val apiServiceProvider: Provider<ApiService> = cached(2)
    val tokenApiServiceProvider: Provider<TokenApiService> = cached(3)
    val serverProvider: Provider<Server> = cached(4)
    val tokenManagerProvider: Provider<TokenManager> = cached(5)
    val tokenDataStoreProvider: Provider<DataStore<Preferences>> = cached(6)
    val userRepositoryProvider: Provider<UserRepository> = cached(7)
    val coroutineScopeProvider: Provider<CoroutineScope> = cached(8)
    val localSettingsProvider: Provider<LocalSettings> = cached(9)
    val eventTrackingManagerProvider: Provider<EventTrackingManager> = cached(10)
    val trackingManagerProvider: Provider<TrackingManager> = cached(11)
    val consentStoreProvider: Provider<ConsentStore> = cached(12)
    val eventLoggerProvider: Provider<EventLogger> = cached(13)
    val eventReporterProvider: Provider<EventReporter> = cached(14)
    val trackingSettingsStoreProvider: Provider<TrackingSettingsStore> = cached(15)
    val trackingDataStoreProvider: Provider<DataStore<Preferences>> = cached(16)
    val deviceIdProvider: Provider<String> = cached(17)
    val localDatabaseProvider: Provider<LocalDatabase> = cached(18)
    val itemRepositoryProvider: Provider<ItemRepository> = cached(19)
    val orderRepositoryProvider: Provider<OrderRepository> = cached(20)
    val voucherRepositoryProvider: Provider<VoucherRepository> = cached(21)
    val appConfigRepositoryProvider: Provider<AppConfigRepository> = cached(22)
    val favouriteWidgetRepositoryProvider: Provider<FavouriteWidgetRepository> = cached(23)
    val impressionTrackerProvider: Provider<ImpressionTracker> = cached(26)
    val sessionDataStoreProvider: Provider<DataStore<Preferences>> = cached(27)
    val impressionHelperProvider: Provider<ImpressionHelper> = cached(29)
    val purchaseStateProvider: Provider<PurchaseState> = cached(32)
    val receiptCacheProvider: Provider<ReceiptCache> = cached(33)
    val storeRequesterProvider: Provider<StoreRequester> = cached(34)

    // The objects ServiceFactory has no id for.
    val locationManager: Provider<LocationManager> = cached { LocationManager(contextModule.applicationContext) }
    val filtersRepository: Provider<FiltersRepository> = cached { FiltersRepository(contextModule.applicationContext) }
    val deliveryMethodMappings: Provider<DeliveryMethodMappings> = cached { DeliveryMethodMappings() }
    val appConfig: Provider<AppConfig> = cached { AppConfig.instance }
    val authStore: Provider<AuthStore> = checkoutFragmentProvider
    val sessionManager: Provider<SessionManager> =
        cached { SessionManager(authStore.get(), userRepositoryProvider.get()) }
    val paymentCardStoreProvider: Provider<PaymentCardStore> =
        cached { PaymentCardStore(contextModule.applicationContext) }
    val deviceCountry: Provider<String> = cached {
        contextModule.applicationContext.resources.configuration.locales[0].country.ifEmpty { Locale.getDefault().country }
    }

    init {
        AppConfigHolder.instance.get().userIdSource = { userRepositoryProvider.get().getUser().userId }
    }

    // The names ViewModelCreator reads.
    val apiService: Provider<ApiService> get() = apiServiceProvider
    val userRepository: Provider<UserRepository> get() = userRepositoryProvider
    val eventTrackingManager: Provider<EventTrackingManager> get() = eventTrackingManagerProvider
    val itemRepository: Provider<ItemRepository> get() = itemRepositoryProvider
    val orderRepository: Provider<OrderRepository> get() = orderRepositoryProvider
    val voucherRepository: Provider<VoucherRepository> get() = voucherRepositoryProvider
    val favouriteWidgetRepository: Provider<FavouriteWidgetRepository> get() = favouriteWidgetRepositoryProvider
    val configRepository: Provider<AppConfigRepository> get() = appConfigRepositoryProvider
    val impressionTracker: Provider<ImpressionTracker> get() = impressionTrackerProvider
    val impressionHelper: Provider<ImpressionHelper> get() = impressionHelperProvider
    val storeRequester: Provider<StoreRequester> get() = storeRequesterProvider
    val trackingSettingsManager: Provider<TrackingSettingsStore> get() = trackingSettingsStoreProvider
    val localDatabase: Provider<LocalDatabase> get() = localDatabaseProvider
    val coroutineScope: Provider<CoroutineScope> get() = coroutineScopeProvider

    companion object {
        /** The receipt store UserRepository keeps fetched receipts in (ServiceFactory id 33). */
        @JvmStatic
        fun receiptStore(component: AppComponent): ReceiptCache = component.receiptCacheProvider.get()

        @JvmStatic
        fun notificationManagerCompat(component: AppComponent): NotificationManagerCompat =
            NotificationManagerCompat.from(component.contextModule.applicationContext)

        @JvmStatic
        fun notificationManager(component: AppComponent): NotificationManagerCompat = notificationManagerCompat(component)

        @JvmStatic
        fun paymentCardStore(component: AppComponent): PaymentCardStore = component.paymentCardStoreProvider.get()

        @JvmStatic
        fun loginHelper(component: AppComponent): LoginHelper = LoginHelper(component.contextModule.applicationContext)

        /** Where FavouriteWidgetRepository runs its widget refreshes. */
        @JvmStatic
        fun scheduler(component: AppComponent): Scheduler = Schedulers.io()
    }
}
