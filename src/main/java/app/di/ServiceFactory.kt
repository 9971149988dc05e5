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
import app.tracking.CheckoutFragment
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

import qi.l0_2

import rn.p0_2

import wm.v0_2
import wm.x_2

import xh.b0_2

import xo.t0_2

/**
 * Creates the object for [id] from the modules and providers of [component].
 */
class ServiceFactory(
    val component: AppComponent,
    val id: Int
) : um.a_2<Any> {

    /**
     * Unknown ids throw AssertionError carrying the id; the shown branches build a new object on
     * each call.
     */
    override fun get(): Any {
        return when (id) {
            // Ids 0, 24 and 25 return IndexedFactory wrappers with indices 0, 1 and 2.
            0 -> IndexedFactory(this, 0)

            1 -> {
                val context = component.contextModule.applicationContext
                // Every context, DAO, service and config value here passes through nj.f_2.k before
                // being used.
                nj.f_2.k(context)
                val apiService = component.apiServiceProvider.get()
                val tokenManager = component.tokenManagerProvider.get()
                CheckoutFragment(context, apiService, tokenManager)
            }

            2 -> {
                val networkModule = component.networkModule
                val application = hg.g_2.D(component.contextModule.applicationContext)
                nj.f_2.k(application)
                val tokenApiService = component.tokenApiServiceProvider.get()
                val server = component.serverProvider.get()
                val tokenManager = component.tokenManagerProvider.get()
                val builder = t0_2()
                builder.a(server.url)
                // Built after the base URL is set; the HTTP client gets tokenApiService, unlike id
                // 3.
                builder.a = NetworkModule.createHttpClient(application, tokenApiService, tokenManager)
                val converterFactories = builder.c
                // Converter factories are registered in this order: ResponseConverterFactory,
                // zo.b_2, then the JSON one.
                converterFactories.add(ResponseConverterFactory)
                converterFactories.add(zo.b_2())
                // The JSON converter pairs the "application/json" content type with
                // networkModule.json.
                val contentType = om.b_2.g("application/json")
                val serializer = sl.d_2(networkModule.json)
                converterFactories.add(sl.b_2(contentType, serializer))
                val callAdapterFactories = builder.d
                // yo.g_2 is registered before CallAdapterFactory.
                callAdapterFactories.add(yo.g_2())
                callAdapterFactories.add(CallAdapterFactory())
                val apiService = builder.b().d(ApiService::class.java)
                nj.f_2.k(apiService)
                apiService
            }

            3 -> {
                val networkModule = component.networkModule
                val application = hg.g_2.D(component.contextModule.applicationContext)
                nj.f_2.k(application)
                val server = component.serverProvider.get()
                val tokenManager = component.tokenManagerProvider.get()
                val builder = t0_2()
                builder.a(server.url)
                // Passes null where id 2 passes a TokenApiService, since this branch is the one
                // building TokenApiService.
                builder.a = NetworkModule.createHttpClient(application, null, tokenManager)
                val contentType = om.b_2.g("application/json")
                val serializer = sl.d_2(networkModule.json)
                // Registers only the JSON converter and only CallAdapterFactory, unlike the
                // ApiService branch.
                builder.c.add(sl.b_2(contentType, serializer))
                builder.d.add(CallAdapterFactory())
                val tokenApiService = builder.b().d(TokenApiService::class.java)
                nj.f_2.k(tokenApiService)
                tokenApiService
            }

            4 -> {
                val context = hg.g_2.D(component.contextModule.applicationContext)
                nj.f_2.k(context)
                // Reads "currentServer" from "TGTGas.PREF" in mode 0 (MODE_PRIVATE); a null result
                // from Server.fromJson gives a default Server().
                val server = Server.fromJson(
                    context.getSharedPreferences("TGTGas.PREF", 0).getString("currentServer", null)
                )
                server ?: Server()
            }

            5 -> TokenManager(component.tokenDataStoreProvider.get())

            6 -> {
                val context = component.contextModule.applicationContext
                nj.f_2.k(context)
                // Token data store over "TGTG.PREF", limited to the three listed keys, with
                // producer index 2.
                l0_2.Q(
                    t3.a_2(DefaultTargets.TOKEN_PREFERENCES),
                    x_2.b(
                        v3.k_2.a(
                            context,
                            "TGTG.PREF",
                            v0_2.d("accessToken", "refreshToken", "accessTokenExpiresAtUtc")
                        )
                    ),
                    cj.b_2.b(p0_2.b.plus(b0_2.g())),
                    PreferencesFileProducer(context, 2)
                )
            }

            7 -> {
                val context = component.contextModule.applicationContext
                nj.f_2.k(context)
                val coroutineScope = component.coroutineScopeProvider.get()
                val apiService = component.apiServiceProvider.get()
                val localSettings = component.localSettingsProvider.get()
                val eventTrackingManager = component.eventTrackingManagerProvider.get()
                val database = component.localDatabaseProvider.get()
                // Each DAO is taken from the object returned by its own
                // localDatabaseProvider.get() call.
                val receiptDao = database.receiptDao()
                nj.f_2.k(receiptDao)
                val database1 = component.localDatabaseProvider.get()
                val favouriteReceiptDao = database1.favouriteReceiptDao()
                nj.f_2.k(favouriteReceiptDao)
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

            // Combines b0_2.g() with p0_2.a; the data store branches use p0_2.b plus b0_2.g()
            // instead.
            8 -> cj.b_2.b(b0_2.g().plus(p0_2.a))

            9 -> {
                val context = component.contextModule.applicationContext
                nj.f_2.k(context)
                LocalSettings(context)
            }

            10 -> EventTrackingManager(
                component.trackingManagerProvider.get(),
                component.consentStoreProvider.get(),
                component.eventLoggerProvider.get(),
                component.eventReporterProvider.get(),
                component.trackingSettingsStoreProvider.get()
            )

            11 -> {
                val context = component.contextModule.applicationContext
                nj.f_2.k(context)
                TrackingManager(context)
            }

            12 -> {
                val context = component.contextModule.applicationContext
                nj.f_2.k(context)
                ConsentStore(context)
            }

            13 -> {
                val context = component.contextModule.applicationContext
                nj.f_2.k(context)
                EventLogger(context)
            }

            14 -> {
                val context = component.contextModule.applicationContext
                nj.f_2.k(context)
                EventReporter(context)
            }

            15 -> TrackingSettingsStore(
                component.trackingDataStoreProvider.get(),
                component.deviceIdProvider.get()
            )

            16 -> {
                val context = component.contextModule.applicationContext
                nj.f_2.k(context)
                // Tracking data store over "TGTGp.PREF", limited to the two listed keys, with
                // producer index 4.
                l0_2.Q(
                    t3.a_2(DefaultTargets.TRACKING_PREFERENCES),
                    x_2.b(
                        v3.k_2.a(
                            context,
                            "TGTGp.PREF",
                            v0_2.d("allowMarketingDataCollection", "isTrackingSettingsSaved")
                        )
                    ),
                    cj.b_2.b(p0_2.b.plus(b0_2.g())),
                    PreferencesFileProducer(context, 4)
                )
            }

            17 -> {
                val context = component.contextModule.applicationContext
                nj.f_2.k(context)
                val deviceId = AppUtils.getDeviceId(context)
                nj.f_2.k(deviceId)
                deviceId
            }

            18 -> {
                val context = component.contextModule.applicationContext
                nj.f_2.k(context)
                // Migrations are passed in this listed order, with MIGRATION_17 and the custom
                // migrations before MIGRATION_16 and MIGRATION_18.
                val builder = we.a_2.u(context, LocalDatabase::class.java, "receiptdb")
                builder.a(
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
                // The bound matches the six array entries; changing the array needs this bound
                // changed too.
                for (i in 0 until 6) {
                    val version = startVersions[i]
                    builder.p.add(version)
                }
                builder.l = true
                builder.m = true
                builder.b()
            }

            19 -> {
                val context = component.contextModule.applicationContext
                nj.f_2.k(context)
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
                nj.f_2.k(context)
                val database = component.localDatabaseProvider.get()
                val favouriteReceiptDao = database.favouriteReceiptDao()
                nj.f_2.k(favouriteReceiptDao)
                val database1 = component.localDatabaseProvider.get()
                val receiptItemDao = database1.receiptItemDao()
                nj.f_2.k(receiptItemDao)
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
                VoucherRepository(apiService, userRepository)
            }

            22 -> {
                val context = component.contextModule.applicationContext
                nj.f_2.k(context)
                val apiService = component.apiServiceProvider.get()
                val config = AppConfig.instance
                nj.f_2.k(config)
                AppConfigRepository(context, apiService, config)
            }

            23 -> {
                val context = component.contextModule.applicationContext
                nj.f_2.k(context)
                val apiService = component.apiServiceProvider.get()
                val userRepository = component.userRepositoryProvider.get()
                val scheduler = AppComponent.scheduler(component)
                FavouriteWidgetRepository(context, apiService, userRepository, scheduler)
            }

            24 -> IndexedFactory(this, 1)

            25 -> IndexedFactory(this, 2)

            26 -> {
                val context = component.contextModule.applicationContext
                nj.f_2.k(context)
                val coroutineScope = component.coroutineScopeProvider.get()
                val apiService = component.apiServiceProvider.get()
                val database = component.localDatabaseProvider.get()
                val receiptDao = database.receiptDao()
                nj.f_2.k(receiptDao)
                val sessionDataStore = component.sessionDataStoreProvider.get()
                ImpressionTracker(context, coroutineScope, apiService, receiptDao, sessionDataStore)
            }

            27 -> {
                val context = component.contextModule.applicationContext
                nj.f_2.k(context)
                // Session data store reads "heartbeat" and "session" from "TGTGas.PREF", the file
                // id 4 reads the server from.
                l0_2.Q(
                    t3.a_2(DefaultTargets.SESSION_PREFERENCES),
                    x_2.b(v3.k_2.a(context, "TGTGas.PREF", v0_2.d("heartbeat", "session"))),
                    cj.b_2.b(p0_2.b.plus(b0_2.g())),
                    PreferencesFileProducer(context, 3)
                )
            }

            28 -> ApiRepository(component.apiServiceProvider.get())

            29 -> ImpressionHelper()

            30 -> ApiRequestHandler(component.apiServiceProvider.get())

            31 -> {
                val apiService = component.apiServiceProvider.get()
                val userRepository = component.userRepositoryProvider.get()
                val localSettings = component.localSettingsProvider.get()
                val purchaseState = component.purchaseStateProvider.get()
                val eventTrackingManager = component.eventTrackingManagerProvider.get()
                PurchaseRepository(apiService, userRepository, localSettings, purchaseState, eventTrackingManager)
            }

            32 -> PurchaseState()

            33 -> ReceiptCache()

            34 -> StoreRequester(component.apiServiceProvider.get())

            else -> throw AssertionError(id)
        }
    }
}
