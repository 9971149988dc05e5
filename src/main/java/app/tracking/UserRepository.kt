package app.tracking

import analytics.EventTrackingManager
import android.content.Context
import android.os.Build
import app.api.ApiService
import app.local.LocalSettings
import app.local.ReceiptCache
import app.local.TokenManager
import app.util.AppUtils
import com.app.tgtg.gateway.local.FavouriteReceiptDao
import com.app.tgtg.gateway.local.ReceiptDao
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.auth.EmailCodeLoginRequest
import com.app.tgtg.model.remote.auth.LoginWithTokenRequest
import com.app.tgtg.model.remote.auth.TokenResponse
import com.app.tgtg.model.remote.user.requests.DeviceInfoRequest
import com.app.tgtg.model.remote.user.requests.ManufacturerItemsSeenRequest
import com.app.tgtg.model.remote.user.requests.TrackingConsentRequest
import com.app.tgtg.model.remote.user.response.ManufacturerItemsResponse
import com.app.tgtg.model.remote.user.response.MePageResponse
import com.app.tgtg.model.remote.user.response.MobileUserLoyaltyCard
import com.app.tgtg.model.remote.voucher.Voucher
import com.app.tgtg.model.remote.voucher.response.VoucherList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

/**
 * The signed-in user: logs in and out, fetches and saves the user, and keeps the last copy in
 * [LocalSettings] (key "user") so screens read it at once. Also fetches what the home shell shows
 * about the user (active orders, vouchers, new manufacturer items).
 */
class UserRepository(
    val context: Context,
    val coroutineScope: CoroutineScope,
    val apiService: ApiService,
    val localSettings: LocalSettings,
    val eventTrackingManager: EventTrackingManager,
    val receiptDao: ReceiptDao,
    val favouriteReceiptDao: FavouriteReceiptDao,
    val receiptStore: ReceiptCache,
    val tokenManager: TokenManager,
) {
    companion object {
        const val USER_KEY = "user"
        private val json = Json { ignoreUnknownKeys = true; encodeDefaults = true }
    }

    val analytics: EventTrackingManager get() = eventTrackingManager

    /** The session's sign-in state; [TokenManager.authorizedState] turns false when the server refuses it. */
    val authManager: TokenManager get() = tokenManager

    private var current: UserData = localSettings.getString(USER_KEY)
        ?.let { runCatching { json.decodeFromString(UserData.serializer(), it) }.getOrNull() }
        ?: UserData()

    private val mutableOrders = MutableStateFlow<List<Order>>(emptyList())
    val orders: StateFlow<List<Order>> = mutableOrders

    private val mutableVouchers = MutableStateFlow<List<Voucher>>(emptyList())
    val vouchers: StateFlow<List<Voucher>> = mutableVouchers

    // The kept user, under the names the screens read it by.
    @get:JvmName("currentUserValue")
    val user: UserData get() = current
    val userLocal: UserData get() = current
    fun getUser(): UserData = current
    fun getCurrentUser(): UserData = current
    fun getUserClient(): UserData = current
    fun getUserData(): UserData = current
    fun getAppConfig(): UserData = current
    fun getUserSettings(): UserData = current

    val loyaltyCard: MobileUserLoyaltyCard? get() = current.mobileUserLoyaltyCard

    /** The device location the discover feed searches around. */
    val locationStore = UserLocationStore(localSettings)
    fun loyaltyInfo(): MobileUserLoyaltyCard? = current.mobileUserLoyaltyCard

    /** Local opt-in choices of the user; each change is saved to the server as well. */
    inner class CurrentUser {
        fun wantsNewsletter(): Boolean = current.wantsNewsletter
        fun wantsPushNotifications(): Boolean = current.wantsPushNotifications

        fun setWantsNewsletter(value: Boolean) = change { it.wantsNewsletter = value }

        fun setWantsPushNotifications(value: Boolean) = change { it.wantsPushNotifications = value }

        private fun change(edit: (UserData) -> Unit) {
            edit(current)
            keep(current)
            coroutineScope.launch { saveUser() }
        }
    }

    fun currentUser(): CurrentUser = CurrentUser()

    fun storeUser(user: UserData) {
        current = user
        keep(user)
    }

    private fun keep(user: UserData) = localSettings.putString(USER_KEY, json.encodeToString(UserData.serializer(), user))

    suspend fun isLoggedIn(): Boolean = tokenManager.hasTokens()

    /** Exchanges a sign-in [token] (from a login link) for a session, then loads the user. */
    suspend fun loginWithToken(token: String): Result<TokenResponse> =
        apiService.loginWithToken(LoginWithTokenRequest(token)).onSuccess {
            tokenManager.saveTokens(it.accessToken, it.refreshToken, it.accessTokenTtlSeconds)
            refreshUser()
        }

    /** Signs in with the [code] the server mailed to [email], then loads the user. */
    suspend fun loginWithEmailCode(email: String, code: String): Result<TokenResponse> =
        apiService.loginWithEmailCode(EmailCodeLoginRequest(email, code)).onSuccess {
            tokenManager.saveTokens(it.accessToken, it.refreshToken, it.accessTokenTtlSeconds)
            refreshUser()
        }

    /** Ends the session on the server (when it answers) and forgets everything of this user here. */
    suspend fun logout() {
        apiService.logout()
        tokenManager.clear()
        current = UserData()
        localSettings.remove(USER_KEY)
        withContext(Dispatchers.IO) {
            receiptDao.deleteAll()
            favouriteReceiptDao.deleteAll()
        }
        receiptStore.clear()
        mutableOrders.value = emptyList()
        mutableVouchers.value = emptyList()
    }

    suspend fun refreshUser(): Result<UserData> = apiService.getUser().onSuccess { storeUser(it) }

    /** Sends the kept user (with local changes) to the server and keeps its answer. */
    suspend fun saveUser(): Result<UserData> = updateUser(current)

    suspend fun updateUser(userData: UserData): Result<UserData> =
        apiService.updateUser(userData).onSuccess { storeUser(it) }

    suspend fun sendTrackingConsent(screenUuid: String, deviceCountry: String, enabled: Boolean): Result<UserData> =
        apiService.sendTrackingConsent(TrackingConsentRequest(screenUuid, deviceCountry, enabled))
            .onSuccess { storeUser(it) }

    suspend fun updateTrackingConsent(enabled: Boolean): Result<UserData> =
        apiService.sendTrackingConsent(TrackingConsentRequest(allowMarketingDataCollection = enabled))
            .onSuccess { storeUser(it) }

    /** Registers this device with the server; with [updateServer] false only when it never was. */
    suspend fun syncDeviceInfo(updateServer: Boolean): Result<Unit> {
        val deviceId = AppUtils.getDeviceId(context)
        if (!updateServer && localSettings.getString("syncedDeviceId") == deviceId) return Result.success(Unit)
        return apiService.syncDeviceInfo(DeviceInfoRequest(deviceId, osVersion = Build.VERSION.RELEASE, model = Build.MODEL))
            .onSuccess { localSettings.putString("syncedDeviceId", deviceId) }
    }

    /** The user's active orders; kept in [orders]. */
    suspend fun getOrders(): Result<List<Order>> =
        apiService.getActiveOrders().map { it.orders }.onSuccess { mutableOrders.value = it }

    /** The user's vouchers; kept in [vouchers]. */
    suspend fun getVouchers(): Result<VoucherList> =
        apiService.getVouchers().onSuccess { mutableVouchers.value = it.vouchers.orEmpty() }

    /** Which manufacturer items are new to the user; kept on the user for the home shell. */
    suspend fun getManufacturerTs(): Result<ManufacturerItemsResponse> =
        apiService.getManufacturerItems().onSuccess {
            current.newManufacturerItemsForUser = it.newManufacturerItemsForUser
            keep(current)
        }

    suspend fun markManufacturerItemsSeen(items: List<String>): Result<Unit> =
        apiService.markManufacturerItemsSeen(ManufacturerItemsSeenRequest(items))

    suspend fun loadMePage(): Result<MePageResponse> = apiService.getMePage()

    suspend fun fetchMePage(): Result<MePageResponse> = apiService.getMePage()
}
