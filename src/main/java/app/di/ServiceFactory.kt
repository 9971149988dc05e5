/*
 * Builds one injected dependency per call: get() switches on the id fixed at construction and
 * returns the object for that slot, throwing AssertionError for any id outside 0 to 34. Branches
 * do not build their inputs inline; they pull them from the modules and providers held by
 * component, so the HTTP services, token manager, database, coroutine scope and tracking objects
 * reach the repositories through those providers. The branches cover two Retrofit services, three
 * preference data stores fed by SharedPreferences migrations, a Room database, tracking objects
 * and repositories. get() keeps no cache of its own, so each call runs the chosen branch again.
 */
package app.di

import app.api.ApiRepository
import app.api.ApiService
import app.api.TokenApiService
import calladapter.CallAdapterFactory
import app.converter.ResponseConverterFactory
import app.defaults.DefaultTargets
import analytics.EventTrackingManager
import app.animation.ImpressionHelper
import app.local.AppConfig
import app.local.LocalSettings
import app.local.ReceiptCache
import app.local.TokenManager
import app.local.TrackingSettingsStore
import app.migrations.FirstCustomMigration
import app.migrations.FourthCustomMigration
import app.migrations.Migrations
import app.migrations.SecondCustomMigration
import app.migrations.ThirdCustomMigration
import app.network.NetworkModule
import app.orders.OrderRepository
import app.prefs.PreferencesFileProducer
import app.tracking.ApiRequestHandler
import app.tracking.AppConfigRepository
import app.tracking.AuthStore as CheckoutFragment
import app.tracking.ImpressionTracker
import app.tracking.ItemRepository
import app.tracking.PurchaseRepository
import app.tracking.PurchaseState
import app.tracking.StoreRequester
import app.tracking.UserRepository
import app.tracking.VoucherRepository
import app.trackers.ConsentStore
import app.trackers.EventLogger
import app.trackers.EventReporter
import app.trackers.TrackingManager
import app.util.AppUtils
import app.widget.update.FavouriteWidgetRepository

import com.app.tgtg.gateway.local.LocalDatabase
import com.app.tgtg.model.remote.Server

import androidx.datastore.preferences.core.PreferenceDataStoreFactory

import kotlinx.coroutines.Dispatchers

import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.SharedPreferencesMigration

import kotlinx.coroutines.SupervisorJob

import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import okhttp3.MediaType.Companion.toMediaType

/**
 * Creates the object for [id] from the modules and providers of [component].
 */
class ServiceFactory(
    val component: AppComponent,
    val id: Int
) : dagger.internal.Provider<Any> {

    /**
     * The result is typed Any, so callers cast it to the type their slot expects; a wrong id
     * yields an object of another type rather than an error.
     */
    override fun get(): Any {
        return when (id) {
            // Ids 0, 24 and 25 do not build a service; they return an IndexedFactory over this
            // same factory with the indexes 0, 1 and 2.
            0 -> IndexedFactory(this, 0)

            1 -> {
                // This branch uses the raw application context, while branches 2, 3, 4 and 6's
                // siblings that need an Application pass it through Contexts.getApplication first.
                val context = component.contextModule.applicationContext
                // Every context, DAO, service and config value here passes through Preconditions.checkNotNullFromProvides before
                // being used.
                dagger.internal.Preconditions.checkNotNullFromProvides(context)
                val apiService = component.apiServiceProvider.get()
                val tokenManager = component.tokenManagerProvider.get()
                // The API service and the token manager come from component's providers.
                CheckoutFragment(context, apiService, tokenManager)
            }

            2 -> {
                val networkModule = component.networkModule
                val application = dagger.hilt.android.internal.Contexts.getApplication(component.contextModule.applicationContext)
                dagger.internal.Preconditions.checkNotNullFromProvides(application)
                val tokenApiService = component.tokenApiServiceProvider.get()
                val server = component.serverProvider.get()
                val tokenManager = component.tokenManagerProvider.get()
                val builder = Retrofit.Builder()
                builder.baseUrl(server.url)
                // The HTTP client gets both the token API service and the token manager, unlike
                // branch 3, which passes null for the token API service.
                builder.client(NetworkModule.createHttpClient(application, tokenApiService, tokenManager))
                // converterFactories() and callAdapterFactories() are appended to directly, so the
                // order of the add calls is the order in which Retrofit consults them, and the
                // first factory that accepts a type wins.
                val converterFactories = builder.converterFactories()
                // Converter factories are registered in this order: ResponseConverterFactory,
                // ScalarsConverterFactory, then the JSON one.
                converterFactories.add(ResponseConverterFactory)
                // Scalars goes ahead of the JSON factory so String and primitive bodies are read
                // as plain text; the JSON factory accepts almost any serializable type, so it has
                // to stay last.
                converterFactories.add(retrofit2.converter.scalars.ScalarsConverterFactory.create())
                // Both Retrofit builders use the same networkModule.json with an application/json
                // media type.
                val contentType = "application/json".toMediaType()
                val serializer = networkModule.json
                converterFactories.add(serializer.asConverterFactory(contentType))
                val callAdapterFactories = builder.callAdapterFactories()
                // RxJava3CallAdapterFactory is registered before CallAdapterFactory.
                callAdapterFactories.add(retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory.create())
                // RxJava3CallAdapterFactory declines non-Rx return types, so only those it
                // declines reach CallAdapterFactory.
                callAdapterFactories.add(CallAdapterFactory())
                // checkNotNullFromProvides throws NullPointerException if NetworkModule.create
                // returns null, so a null service never leaves this branch.
                val apiService = NetworkModule.create(builder.build(), ApiService::class.java)
                dagger.internal.Preconditions.checkNotNullFromProvides(apiService)
                apiService
            }

            3 -> {
                val networkModule = component.networkModule
                val application = dagger.hilt.android.internal.Contexts.getApplication(component.contextModule.applicationContext)
                dagger.internal.Preconditions.checkNotNullFromProvides(application)
                val server = component.serverProvider.get()
                val tokenManager = component.tokenManagerProvider.get()
                val builder = Retrofit.Builder()
                builder.baseUrl(server.url)
                // This branch needs no ApiService, so the token client can be built without the
                // main one. It adds only the JSON converter and CallAdapterFactory, with no
                // scalars converter and no RxJava adapter.
                builder.client(NetworkModule.createHttpClient(application, null, tokenManager))
                val contentType = "application/json".toMediaType()
                val serializer = networkModule.json
                builder.addConverterFactory(serializer.asConverterFactory(contentType))
                builder.addCallAdapterFactory(CallAdapterFactory())
                val tokenApiService = NetworkModule.create(builder.build(), TokenApiService::class.java)
                dagger.internal.Preconditions.checkNotNullFromProvides(tokenApiService)
                tokenApiService
            }

            4 -> {
                val context = dagger.hilt.android.internal.Contexts.getApplication(component.contextModule.applicationContext)
                dagger.internal.Preconditions.checkNotNullFromProvides(context)
                // Reads "currentServer" from the private "TGTGas.PREF"; a null result
                // from Server.fromJson gives a default Server().
                val server = Server.fromJson(
                    context.getSharedPreferences("TGTGas.PREF", android.content.Context.MODE_PRIVATE).getString("currentServer", null)
                )
                server ?: Server()
            }

            // TokenManager takes only the token data store; it does no context or network work
            // here.
            5 -> TokenManager(component.tokenDataStoreProvider.get())

            6 -> {
                val context = component.contextModule.applicationContext
                dagger.internal.Preconditions.checkNotNullFromProvides(context)
                // On first access the data store copies the three token keys out of the legacy
                // SharedPreferences file and removes them from it. A corrupt file is replaced with
                // DefaultTargets.TOKEN_PREFERENCES. The store runs on its own IO scope with a
                // SupervisorJob, so one failed coroutine there does not cancel the others.
                PreferenceDataStoreFactory.create(
                    ReplaceFileCorruptionHandler(DefaultTargets.TOKEN_PREFERENCES),
                    listOf(
                        SharedPreferencesMigration(
                            context,
                            "TGTG.PREF",
                            setOf("accessToken", "refreshToken", "accessTokenExpiresAtUtc")
                        )
                    ),
                    kotlinx.coroutines.CoroutineScope(Dispatchers.IO.plus(SupervisorJob())),
                    PreferencesFileProducer(context, 2)
                )
            }

            7 -> {
                val context = component.contextModule.applicationContext
                dagger.internal.Preconditions.checkNotNullFromProvides(context)
                val coroutineScope = component.coroutineScopeProvider.get()
                val apiService = component.apiServiceProvider.get()
                val localSettings = component.localSettingsProvider.get()
                val eventTrackingManager = component.eventTrackingManagerProvider.get()
                val database = component.localDatabaseProvider.get()
                // The database provider is queried once per DAO, here and again for
                // favouriteReceiptDao. Each DAO is null-checked before UserRepository receives it.
                val receiptDao = database.receiptDao()
                dagger.internal.Preconditions.checkNotNullFromProvides(receiptDao)
                val database1 = component.localDatabaseProvider.get()
                val favouriteReceiptDao = database1.favouriteReceiptDao()
                dagger.internal.Preconditions.checkNotNullFromProvides(favouriteReceiptDao)
                // receiptStore comes from a static helper on AppComponent rather than from a
                // provider field.
                val receiptStore = AppComponent.receiptStore(component)
                val tokenManager = component.tokenManagerProvider.get()
                UserRepository(
                    context,
                    coroutineScope,
                    apiService,
                    localSettings,
                    eventTrackingManager,
                    receiptDao,
                    favouriteReceiptDao,
                    receiptStore,
                    tokenManager
                )
            }

            // Combines SupervisorJob() with Dispatchers.Default; the data store branches use Dispatchers.IO plus SupervisorJob()
            // instead.
            8 -> kotlinx.coroutines.CoroutineScope(SupervisorJob().plus(Dispatchers.Default))

            9 -> {
                val context = component.contextModule.applicationContext
                dagger.internal.Preconditions.checkNotNullFromProvides(context)
                LocalSettings(context)
            }

            // Each of the five arguments comes from its own provider on component. The API service
            // is not among them.
            10 -> EventTrackingManager(
                component.trackingManagerProvider.get(),
                component.consentStoreProvider.get(),
                component.eventLoggerProvider.get(),
                component.eventReporterProvider.get(),
                component.trackingSettingsStoreProvider.get()
            )

            // TrackingManager, ConsentStore, EventLogger and EventReporter each need only the
            // application context.
            11 -> {
                val context = component.contextModule.applicationContext
                dagger.internal.Preconditions.checkNotNullFromProvides(context)
                TrackingManager(context)
            }

            12 -> {
                val context = component.contextModule.applicationContext
                dagger.internal.Preconditions.checkNotNullFromProvides(context)
                ConsentStore(context)
            }

            13 -> {
                val context = component.contextModule.applicationContext
                dagger.internal.Preconditions.checkNotNullFromProvides(context)
                EventLogger(context)
            }

            14 -> {
                val context = component.contextModule.applicationContext
                dagger.internal.Preconditions.checkNotNullFromProvides(context)
                EventReporter(context)
            }

            // Combines the tracking preference store with the value from deviceIdProvider.
            15 -> TrackingSettingsStore(
                component.trackingDataStoreProvider.get(),
                component.deviceIdProvider.get()
            )

            16 -> {
                val context = component.contextModule.applicationContext
                dagger.internal.Preconditions.checkNotNullFromProvides(context)
                // Same construction as branch 6, but with the tracking defaults, a different
                // legacy file, and only the two marketing and settings flags migrated.
                PreferenceDataStoreFactory.create(
                    ReplaceFileCorruptionHandler(DefaultTargets.TRACKING_PREFERENCES),
                    listOf(
                        SharedPreferencesMigration(
                            context,
                            "TGTGp.PREF",
                            setOf("allowMarketingDataCollection", "isTrackingSettingsSaved")
                        )
                    ),
                    kotlinx.coroutines.CoroutineScope(Dispatchers.IO.plus(SupervisorJob())),
                    PreferencesFileProducer(context, 4)
                )
            }

            17 -> {
                val context = component.contextModule.applicationContext
                dagger.internal.Preconditions.checkNotNullFromProvides(context)
                // A null device id throws here, so later consumers of deviceIdProvider never
                // receive null.
                val deviceId = AppUtils.getDeviceId(context)
                dagger.internal.Preconditions.checkNotNullFromProvides(deviceId)
                deviceId
            }

            18 -> {
                val context = component.contextModule.applicationContext
                dagger.internal.Preconditions.checkNotNullFromProvides(context)
                val builder = androidx.room.Room.databaseBuilder(context, LocalDatabase::class.java, "receiptdb")
                // Room picks migrations by their start and end versions, not by their place in
                // this list. So MIGRATION_17 listed before MIGRATION_16, with custom migrations in
                // between, still chains correctly as long as no two share the same version pair.
                builder.addMigrations(
                    Migrations.MIGRATION_1, Migrations.MIGRATION_2, Migrations.MIGRATION_3,
                    Migrations.MIGRATION_4, Migrations.MIGRATION_5, Migrations.MIGRATION_6,
                    Migrations.MIGRATION_7, Migrations.MIGRATION_8, Migrations.MIGRATION_9,
                    Migrations.MIGRATION_10, Migrations.MIGRATION_11, Migrations.MIGRATION_12,
                    Migrations.MIGRATION_13, Migrations.MIGRATION_14, Migrations.MIGRATION_15,
                    Migrations.MIGRATION_17, FirstCustomMigration, SecondCustomMigration,
                    ThirdCustomMigration, Migrations.MIGRATION_16, FourthCustomMigration,
                    Migrations.MIGRATION_18
                )
                // Start versions from which the database is rebuilt instead of migrated
                val startVersions = intArrayOf(1, 2, 3, 4, 5, 6)
                // Each pass registers one start version: i = 0 registers 1 and i = 5 registers 6.
                // A database found at version 3, for example, is dropped and recreated instead of
                // migrated, losing its rows.
                for (i in 0 until 6) {
                    val version = startVersions[i]
                    builder.fallbackToDestructiveMigrationFrom(version)
                }
                // A database with a newer version than the app's schema is also wiped and
                // recreated instead of failing to open.
                builder.fallbackToDestructiveMigrationOnDowngrade()
                // build() returns the database object; Room opens the file lazily on first access,
                // so migrations run then, not here.
                builder.build()
            }

            19 -> {
                val context = component.contextModule.applicationContext
                dagger.internal.Preconditions.checkNotNullFromProvides(context)
                val coroutineScope = component.coroutineScopeProvider.get()
                val apiService = component.apiServiceProvider.get()
                val userRepository = component.userRepositoryProvider.get()
                val checkoutFragment = component.checkoutFragmentProvider.get()
                val orderRepository = component.orderRepositoryProvider.get()
                val voucherRepository = component.voucherRepositoryProvider.get()
                val appConfigRepository = component.appConfigRepositoryProvider.get()
                val favouriteWidgetRepository = component.favouriteWidgetRepositoryProvider.get()
                val trackingSettingsStore = component.trackingSettingsStoreProvider.get()
                val eventTrackingManager = component.eventTrackingManagerProvider.get()
                // notificationManager comes from a static AppComponent helper. It is the last of
                // the twelve arguments, whose order must match ItemRepository's constructor.
                val notificationManager = AppComponent.notificationManagerCompat(component)
                ItemRepository(
                    context,
                    coroutineScope,
                    apiService,
                    userRepository,
                    checkoutFragment,
                    orderRepository,
                    voucherRepository,
                    appConfigRepository,
                    favouriteWidgetRepository,
                    trackingSettingsStore,
                    eventTrackingManager,
                    notificationManager
                )
            }

            20 -> {
                val context = component.contextModule.applicationContext
                dagger.internal.Preconditions.checkNotNullFromProvides(context)
                // As in branch 7, each DAO comes from its own get() on the database provider and
                // is null-checked before use.
                val database = component.localDatabaseProvider.get()
                val favouriteReceiptDao = database.favouriteReceiptDao()
                dagger.internal.Preconditions.checkNotNullFromProvides(favouriteReceiptDao)
                val database1 = component.localDatabaseProvider.get()
                val receiptItemDao = database1.receiptItemDao()
                dagger.internal.Preconditions.checkNotNullFromProvides(receiptItemDao)
                val apiService = component.apiServiceProvider.get()
                val userRepository = component.userRepositoryProvider.get()
                val eventTrackingManager = component.eventTrackingManagerProvider.get()
                OrderRepository(
                    context,
                    favouriteReceiptDao,
                    receiptItemDao,
                    apiService,
                    userRepository,
                    eventTrackingManager
                )
            }

            21 -> {
                val apiService = component.apiServiceProvider.get()
                val userRepository = component.userRepositoryProvider.get()
                // The voucher repository needs no context, only the API service and the user
                // repository.
                VoucherRepository(apiService, userRepository)
            }

            22 -> {
                val context = component.contextModule.applicationContext
                dagger.internal.Preconditions.checkNotNullFromProvides(context)
                val apiService = component.apiServiceProvider.get()
                // AppConfig.instance is a shared object read rather than created here. A null
                // instance throws before AppConfigRepository is built.
                val config = AppConfig.instance
                dagger.internal.Preconditions.checkNotNullFromProvides(config)
                AppConfigRepository(context, apiService, config)
            }

            23 -> {
                val context = component.contextModule.applicationContext
                dagger.internal.Preconditions.checkNotNullFromProvides(context)
                val apiService = component.apiServiceProvider.get()
                val userRepository = component.userRepositoryProvider.get()
                // The scheduler comes from a static AppComponent helper, like the notification
                // manager in branch 19.
                val scheduler = AppComponent.scheduler(component)
                FavouriteWidgetRepository(context, apiService, userRepository, scheduler)
            }

            24 -> IndexedFactory(this, 1)

            25 -> IndexedFactory(this, 2)

            26 -> {
                val context = component.contextModule.applicationContext
                dagger.internal.Preconditions.checkNotNullFromProvides(context)
                val coroutineScope = component.coroutineScopeProvider.get()
                val apiService = component.apiServiceProvider.get()
                val database = component.localDatabaseProvider.get()
                val receiptDao = database.receiptDao()
                dagger.internal.Preconditions.checkNotNullFromProvides(receiptDao)
                // sessionDataStoreProvider supplies the store that branch 27 shows being built
                // from the session keys.
                val sessionDataStore = component.sessionDataStoreProvider.get()
                ImpressionTracker(context, coroutineScope, apiService, receiptDao, sessionDataStore)
            }

            27 -> {
                val context = component.contextModule.applicationContext
                dagger.internal.Preconditions.checkNotNullFromProvides(context)
                // Only heartbeat and session are migrated. currentServer, which branch 4 reads
                // from the same legacy file, is left in place, so that lookup keeps working after
                // this store migrates.
                PreferenceDataStoreFactory.create(
                    ReplaceFileCorruptionHandler(DefaultTargets.SESSION_PREFERENCES),
                    listOf(SharedPreferencesMigration(context, "TGTGas.PREF", setOf("heartbeat", "session"))),
                    kotlinx.coroutines.CoroutineScope(Dispatchers.IO.plus(SupervisorJob())),
                    PreferencesFileProducer(context, 3)
                )
            }

            // ApiRepository, ApiRequestHandler and StoreRequester each wrap only the API service.
            28 -> ApiRepository(component.apiServiceProvider.get())

            // Needs no dependencies.
            29 -> ImpressionHelper()

            30 -> ApiRequestHandler(component.apiServiceProvider.get())

            31 -> {
                val apiService = component.apiServiceProvider.get()
                val userRepository = component.userRepositoryProvider.get()
                val localSettings = component.localSettingsProvider.get()
                val purchaseState = component.purchaseStateProvider.get()
                val eventTrackingManager = component.eventTrackingManagerProvider.get()
                // The purchase state passed in comes from purchaseStateProvider, not from a direct
                // PurchaseState() call here.
                PurchaseRepository(apiService, userRepository, localSettings, purchaseState, eventTrackingManager)
            }

            // Built with no arguments, so each get() returns a fresh PurchaseState.
            32 -> PurchaseState()

            33 -> ReceiptCache()

            // This is the last valid id. Any other id reaches the else branch, which throws an
            // AssertionError carrying that id.
            34 -> StoreRequester(component.apiServiceProvider.get())

            else -> throw AssertionError(id)
        }
    }
}
