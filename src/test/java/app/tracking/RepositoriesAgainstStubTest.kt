package app.tracking

import analytics.EventTrackingManager
import android.app.Application
import androidx.core.app.NotificationManagerCompat
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.room.Room
import app.api.ApiService
import app.api.TokenApiService
import app.converter.ResponseConverterFactory
import app.local.AppConfig
import app.local.LocalSettings
import app.local.ReceiptCache
import app.local.TokenManager
import app.local.TrackingSettingsStore
import app.network.NetworkModule
import app.network.ServiceException
import app.orders.OrderRepository
import app.trackers.ConsentStore
import app.trackers.EventLogger
import app.trackers.EventReporter
import app.trackers.TrackingManager
import app.widget.update.FavouriteWidgetRepository
import calladapter.CallAdapterFactory
import com.app.tgtg.gateway.local.LocalDatabase
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.Server
import com.app.tgtg.model.remote.discover.request.BucketFillerType
import com.app.tgtg.model.remote.discover.request.SingleBucketPaging
import com.app.tgtg.model.remote.item.requests.SetFavoriteRequest
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.payment.request.PayOrderRequest
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import stubs.server.StubServer

/** The repositories, built as ServiceFactory builds them, against the stub server. */
@RunWith(RobolectricTestRunner::class)
class RepositoriesAgainstStubTest {
    private val stub = StubServer(0).start()
    private val app: Application = RuntimeEnvironment.getApplication()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    // The app's own server setting points at the stub ("currentServer", as ServiceFactory id 4 reads it).
    private val server = run {
        app.getSharedPreferences("TGTGas.PREF", 0).edit()
            .putString("currentServer", Server(name = "stub", url = stub.url()).toJson()).commit()
        Server.fromJson(app.getSharedPreferences("TGTGas.PREF", 0).getString("currentServer", null)) ?: Server()
    }
    private val network = NetworkModule()
    private val tokenManager = TokenManager(dataStore("tokens"))

    private fun dataStore(name: String) = PreferenceDataStoreFactory.create(scope = scope) {
        File(app.filesDir, "$name-${UUID.randomUUID()}.preferences_pb")
    }

    private fun retrofit(tokenApiService: TokenApiService?) = Retrofit.Builder()
        .baseUrl(server.url)
        .client(NetworkModule.createHttpClient(app, tokenApiService, tokenManager))
        .addConverterFactory(ResponseConverterFactory)
        .addConverterFactory(network.json.asConverterFactory("application/json".toMediaType()))
        .addCallAdapterFactory(CallAdapterFactory())
        .build()

    private val apiService = retrofit(retrofit(null).create(TokenApiService::class.java)).create(ApiService::class.java)
    private val database = Room.databaseBuilder(app, LocalDatabase::class.java, "receiptdb").build()
    private val localSettings = LocalSettings(app)
    private val trackingSettings = TrackingSettingsStore(dataStore("tracking"), "device-1")
    private val events = EventTrackingManager(TrackingManager(app), ConsentStore(app), EventLogger(app), EventReporter(app), trackingSettings)
    private val userRepository = UserRepository(app, scope, apiService, localSettings, events,
        database.receiptDao(), database.favouriteReceiptDao(), ReceiptCache(), tokenManager)
    private val orderRepository = OrderRepository(app, database.favouriteReceiptDao(), database.receiptItemDao(),
        apiService, userRepository, events)
    private val voucherRepository = VoucherRepository(apiService, userRepository)
    private val itemRepository = ItemRepository(app, scope, apiService, userRepository, AuthStore(app, apiService, tokenManager),
        orderRepository, voucherRepository, AppConfigRepository(app, apiService, AppConfig.instance),
        FavouriteWidgetRepository(app, apiService, userRepository, Schedulers.io()), trackingSettings, events,
        NotificationManagerCompat.from(app))

    private fun login() = runBlocking { userRepository.loginWithToken("stub-login-token").getOrThrow() }

    @After
    fun tearDown() {
        database.close()
        stub.stop()
    }

    @Test
    fun itemsAndBucketsLoad() = runBlocking {
        login()
        assertEquals("Sam Tester", userRepository.user.name)
        val feed = itemRepository.getBuckets(null)
        assertEquals(listOf("Favorites", "NearBy"), feed.buckets!!.map { it.fillerType })
        val item = itemRepository.getItem("i-1")!!
        assertEquals("Corner Bakery - Harbour", item.store.storeNameAndBranch)
        assertEquals(3900, item.information.displayPrice!!.minorUnits)
    }

    @Test
    fun favouriteToggleShowsOnAFreshFetch() = runBlocking {
        login()
        assertTrue(apiService.setFavorite("i-3", SetFavoriteRequest(true)).isSuccess)
        val favourites = itemRepository.getSingleBucket(BucketFillerType("Favorites"), SingleBucketPaging(0, 20)).getOrThrow()
        assertEquals(listOf("i-1", "i-3"), favourites.bucket.items!!.map { it.information.itemId })
        assertTrue(itemRepository.getItem("i-3")!!.favorite)
    }

    @Test
    fun cancelledOrderChangesState() = runBlocking {
        login()
        val order = orderRepository.loadOrder("o-1")!!
        assertEquals(OrderState.ACTIVE, order.state)
        assertEquals(OrderState.CANCELLED, (orderRepository.cancelOrder(order) as Order).state)
        assertEquals(OrderState.CANCELLED, orderRepository.loadOrder("o-1")!!.state)
        assertTrue(userRepository.orders.value.isEmpty())
        assertEquals(5, itemRepository.getItem("i-1")!!.itemsAvailable)
    }

    @Test
    fun addedVoucherAppears() = runBlocking {
        login()
        assertEquals("OK", voucherRepository.addVoucher("friendbag").getOrThrow().state.name)
        assertEquals(listOf("v-1", "v-2"), voucherRepository.getVouchers().getOrThrow().vouchers!!.map { it.id })
        assertEquals(listOf("v-1", "v-2"), userRepository.vouchers.value.map { it.id })
        assertEquals("ALREADY_USED", voucherRepository.addVoucher("FRIENDBAG").getOrThrow().state.name)
    }

    @Test
    fun expiredTokenIsRefreshedAndTheCallRepeated() = runBlocking {
        login()
        val before = tokenManager.getAccessToken()
        stub.expireAccessTokens()
        assertTrue(userRepository.refreshUser().isSuccess)
        assertNotEquals(before, tokenManager.getAccessToken())
        assertTrue(tokenManager.authorizedState.value)
    }

    @Test
    fun refusedRefreshEndsTheSession() = runBlocking {
        login()
        stub.expireSession()
        assertTrue(userRepository.refreshUser().isFailure)
        assertFalse(tokenManager.authorizedState.value)
        userRepository.logout()
        assertFalse(userRepository.isLoggedIn())
    }

    @Test
    fun serverErrorIsAFailedResult() = runBlocking {
        login()
        stub.failNextRequest(500)
        assertTrue(voucherRepository.getVouchers().exceptionOrNull() is ServiceException)
        stub.failNextRequest(503)
        assertTrue(runCatching { itemRepository.getBuckets(null) }.exceptionOrNull() is ServiceException)
    }

    @Test
    fun paymentIsDeclinedUnlessTheTestSetsPaid() = runBlocking {
        login()
        val purchases = PurchaseRepository(apiService, userRepository, localSettings, PurchaseState(), events)
        val order = purchases.reserve("i-3", 1).getOrThrow()
        assertEquals("DECLINED", purchases.pay(order.orderId, PayOrderRequest("CREDITCARD")).getOrThrow().state)
        stub.setPaid(true)
        assertEquals("PAID", purchases.pay(order.orderId, PayOrderRequest("CREDITCARD")).getOrThrow().state)
    }
}
