/*
 * Checks the repositories taken from the application's object graph against a stub HTTP server,
 * which each test instance starts for itself and stops in tearDown. The fields initialise in
 * declaration order: the stub is started, the graph is fetched, the stub's URL is written as the
 * server setting, and only after that are the providers asked for the API service and the
 * repositories. Each test logs in first and then reads or changes data through the repositories.
 * Some tests call the stub's controls (expired tokens, a refused session, a failed request, the
 * paid flag) partway through, to steer what the next server calls return.
 */
package app.tracking

import app.di.ServiceFactory
import app.network.ServiceException
import com.app.tgtg.MainApplication
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.Server
import com.app.tgtg.model.remote.discover.request.BucketFillerType
import com.app.tgtg.model.remote.discover.request.SingleBucketPaging
import com.app.tgtg.model.remote.item.requests.SetFavoriteRequest
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.payment.request.PayOrderRequest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.StubServer

/** The repositories of the app's object graph (AppComponent), against the stub server. */
@RunWith(RobolectricTestRunner::class)
class RepositoriesAgainstStubTest {
    /**
     * JUnit builds a new instance for every test method, so every test gets its own started stub
     * and a fresh run of the initialisers below.
     */
    private val stub = StubServer(0).start()
    private val app = RuntimeEnvironment.getApplication() as MainApplication

    // The app's own server setting points at the stub: "currentServer", read when the graph first builds the API.
    private val component = app.appComponent.also {
        // commit() completes the write before the next initialiser runs, so the API built by the
        // first provider call below already sees the stub's URL.
        app.getSharedPreferences("TGTGas.PREF", 0).edit()
            .putString("currentServer", Server(name = "stub", url = stub.url()).toJson()).commit()
    }
    /**
     * This first provider call must stay below the preference write; moved above it, the API would
     * be built before the server setting is in place.
     */
    private val apiService = component.apiServiceProvider.get()
    private val tokenManager = component.tokenManagerProvider.get()
    private val userRepository = component.userRepositoryProvider.get()
    private val itemRepository = component.itemRepositoryProvider.get()
    private val orderRepository = component.orderRepositoryProvider.get()
    private val voucherRepository = component.voucherRepositoryProvider.get()

    /**
     * getOrThrow() turns a failed login into an exception, so a test stops at login instead of
     * failing later on data that was never loaded.
     */
    private fun login() = runBlocking { userRepository.loginWithToken("stub-login-token").getOrThrow() }

    @After
    fun tearDown() {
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
        // The favourite is set through the API service, not the item repository, so the two checks
        // below show what a fresh fetch from the server returns.
        assertTrue(apiService.setFavorite("i-3", SetFavoriteRequest(true)).isSuccess)
        val favourites = itemRepository.getSingleBucket(BucketFillerType("Favorites"), SingleBucketPaging(0, 20)).getOrThrow()
        // i-1 is already a favourite in the stub's data, so i-3 comes second.
        assertEquals(listOf("i-1", "i-3"), favourites.bucket.items!!.map { it.information.itemId })
        assertTrue(itemRepository.getItem("i-3")!!.favorite)
    }

    @Test
    fun cancelledOrderChangesState() = runBlocking {
        login()
        val order = orderRepository.loadOrder("o-1")!!
        assertEquals(OrderState.ACTIVE, order.state)
        // The state is checked on the value cancelOrder returns and again on a reload, so both the
        // reply and the server's stored order show the cancellation.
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
        // The same code in a different case is answered as already used, so the two spellings
        // count as one voucher.
        assertEquals("ALREADY_USED", voucherRepository.addVoucher("FRIENDBAG").getOrThrow().state.name)
    }

    @Test
    fun expiredTokenIsRefreshedAndTheCallRepeated() = runBlocking {
        login()
        val before = tokenManager.getAccessToken()
        // The login tokens stay in place, but the stub now rejects the access token, so
        // refreshUser succeeds only if the token is renewed and the call is sent again.
        stub.expireAccessTokens()
        assertTrue(userRepository.refreshUser().isSuccess)
        assertNotEquals(before, tokenManager.getAccessToken())
        assertTrue(tokenManager.authorizedState.value)
    }

    @Test
    fun refusedRefreshEndsTheSession() = runBlocking {
        login()
        // Unlike expireAccessTokens, this makes the renewal itself fail, so the refresh fails and
        // the authorised flag drops.
        stub.expireSession()
        assertTrue(userRepository.refreshUser().isFailure)
        assertFalse(tokenManager.authorizedState.value)
        userRepository.logout()
        assertFalse(userRepository.isLoggedIn())
    }

    @Test
    fun serverErrorIsAFailedResult() = runBlocking {
        login()
        // Only the next request fails. getVouchers reports it as a failed Result, while getBuckets
        // throws, which is why the second check wraps its call in runCatching.
        stub.failNextRequest(500)
        assertTrue(voucherRepository.getVouchers().exceptionOrNull() is ServiceException)
        stub.failNextRequest(503)
        assertTrue(runCatching { itemRepository.getBuckets(null) }.exceptionOrNull() is ServiceException)
    }

    @Test
    fun paymentIsDeclinedUnlessTheTestSetsPaid() = runBlocking {
        login()
        // The factory's result is cast, so this line throws ClassCastException if the factory
        // returns anything other than a PurchaseRepository.
        val purchases = ServiceFactory(component, 31).get() as PurchaseRepository
        val order = purchases.reserve("i-3", 1).getOrThrow()
        // The same order is paid twice. The first attempt is declined, and the second succeeds
        // once setPaid(true) has changed the stub's answer.
        assertEquals("DECLINED", purchases.pay(order.orderId, PayOrderRequest("CREDITCARD")).getOrThrow().state)
        stub.setPaid(true)
        assertEquals("PAID", purchases.pay(order.orderId, PayOrderRequest("CREDITCARD")).getOrThrow().state)
    }
}
