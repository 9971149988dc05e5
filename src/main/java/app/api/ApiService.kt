/*
 * Declares the backend's HTTP endpoints as Retrofit suspend functions, grouped as session and
 * user, items and discover, orders and payment, and vouchers. Each annotation gives the verb and a
 * path relative to the base URL, so no path starts with a slash. Path arguments fill the braced
 * segments, and Body arguments are written as the request body by the configured converter. The
 * interface holds no state; callers suspend until the answer arrives.
 */
package app.api

import com.app.tgtg.model.remote.AppSettingsResponse
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.OrderHistory
import com.app.tgtg.model.remote.OrderList
import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.auth.EmailCodeLoginRequest
import com.app.tgtg.model.remote.auth.LoginWithTokenRequest
import com.app.tgtg.model.remote.auth.TokenResponse
import com.app.tgtg.model.remote.discover.request.DiscoverRequest
import com.app.tgtg.model.remote.discover.request.SingleBucketRequest
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import com.app.tgtg.model.remote.discover.response.SingleBucketResponse
import com.app.tgtg.model.remote.item.requests.ItemSearchRequest
import com.app.tgtg.model.remote.item.requests.ItemSearchResponse
import com.app.tgtg.model.remote.item.requests.SetFavoriteRequest
import com.app.tgtg.model.remote.item.requests.TrackingEventsRequest
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.manufacturer.ManufacturerItemListRequest
import com.app.tgtg.model.remote.manufacturer.ManufacturerItemListResponse
import com.app.tgtg.model.remote.manufacturer.response.ManufacturerRateableOrderList
import com.app.tgtg.model.remote.order.AbortOrderResponse
import com.app.tgtg.model.remote.order.OrderRatingItem
import com.app.tgtg.model.remote.payment.request.CreateOrderRequest
import com.app.tgtg.model.remote.payment.request.DeleteCardRequest
import com.app.tgtg.model.remote.payment.request.PayOrderRequest
import com.app.tgtg.model.remote.payment.request.PaymentMethodsRequest
import com.app.tgtg.model.remote.payment.response.DeleteCardResponse
import com.app.tgtg.model.remote.payment.response.PaymentMethodsResponse
import com.app.tgtg.model.remote.payment.response.PaymentResponse
import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.mapService.LocationSearchRequest
import com.app.tgtg.model.remote.mapService.LocationsResponse
import com.app.tgtg.model.remote.store.requests.StoreRequest
import com.app.tgtg.model.remote.support.response.ConsumerSupportResponse
import com.app.tgtg.model.remote.support.response.SupportRequest
import com.app.tgtg.model.remote.user.requests.DeviceInfoRequest
import com.app.tgtg.model.remote.user.requests.ManufacturerItemsSeenRequest
import com.app.tgtg.model.remote.user.requests.ReferralStateRequest
import com.app.tgtg.model.remote.user.requests.TrackingConsentRequest
import com.app.tgtg.model.remote.user.response.ManufacturerItemsResponse
import com.app.tgtg.model.remote.user.response.MePageResponse
import com.app.tgtg.model.remote.voucher.AddVoucherRequest
import com.app.tgtg.model.remote.voucher.AddVoucherResponse
import com.app.tgtg.model.remote.voucher.response.VoucherDetails
import com.app.tgtg.model.remote.voucher.response.VoucherList
import com.app.tgtg.model.remote.widgets.response.FavouriteWidgetResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The app's backend API. Every call answers a [Result]: the body on a 2xx, else the failure
 * (HttpException, or ServiceException for a 5xx, or the I/O error).
 */
interface ApiService {
    // Session and user
    @POST("api/auth/login/token")
    suspend fun loginWithToken(@Body request: LoginWithTokenRequest): Result<TokenResponse>

    /**
     * Trades an emailed code for tokens, the second route to the same TokenResponse that
     * loginWithToken yields.
     */
    @POST("api/auth/login/email-code")
    suspend fun loginWithEmailCode(@Body request: EmailCodeLoginRequest): Result<TokenResponse>

    /**
     * Sends no body, and the answer carries no data, only success or failure.
     */
    @POST("api/auth/logout")
    suspend fun logout(): Result<Unit>

    /**
     * Takes no id, so which user is returned rests on the request itself, not on an argument.
     */
    @GET("api/user")
    suspend fun getUser(): Result<UserData>

    /**
     * Sends the whole UserData and answers the user as the server stored it, which callers can
     * keep in place of what they sent.
     */
    @POST("api/user")
    suspend fun updateUser(@Body user: UserData): Result<UserData>

    @POST("api/user/device")
    suspend fun syncDeviceInfo(@Body request: DeviceInfoRequest): Result<Unit>

    /**
     * Like the referral update below, answers the full updated user, so the caller can refresh its
     * copy in one step.
     */
    @POST("api/user/tracking-consent")
    suspend fun sendTrackingConsent(@Body request: TrackingConsentRequest): Result<UserData>

    @POST("api/user/referral-state")
    suspend fun updateReferralState(@Body request: ReferralStateRequest): Result<UserData>

    /**
     * Posts the address to check and answers the server's verdict on it.
     */
    @POST("api/user/address/validate")
    suspend fun validateAddress(@Body address: com.app.tgtg.model.remote.user.requests.UserAddress): Result<com.app.tgtg.model.remote.user.response.UserAddressValidationResponse>

    @GET("api/user/me-page")
    suspend fun getMePage(): Result<MePageResponse>

    /**
     * A GET with no arguments, unlike the list below, which posts a request to choose what comes
     * back.
     */
    @GET("api/user/manufacturer-items")
    suspend fun getManufacturerItems(): Result<ManufacturerItemsResponse>

    @POST("api/user/manufacturer-items/list")
    suspend fun getManufacturerItemList(@Body request: ManufacturerItemListRequest): Result<ManufacturerItemListResponse>

    /**
     * Reports which items were seen; nothing is read back.
     */
    @POST("api/user/manufacturer-items/seen")
    suspend fun markManufacturerItemsSeen(@Body request: ManufacturerItemsSeenRequest): Result<Unit>

    @GET("api/app/settings")
    suspend fun getAppSettings(): Result<AppSettingsResponse>

    /** Places whose name contains the query (the location picker's search; an empty query lists them all). */
    @POST("api/locations/search")
    suspend fun searchLocations(@Body request: LocationSearchRequest): Result<LocationsResponse>

    // Items, discover, favourites
    @POST("api/discover")
    suspend fun getBuckets(@Body request: DiscoverRequest): Result<DiscoverBucket>

    /**
     * Fetches one bucket by itself, apart from the full discover call above.
     */
    @POST("api/discover/bucket")
    suspend fun getSingleBucket(@Body request: SingleBucketRequest): Result<SingleBucketResponse>

    /** One page of the browse list's items for the search text, sold-out choice and sort order. */
    @POST("api/items/search")
    suspend fun searchItems(@Body request: ItemSearchRequest): Result<ItemSearchResponse>

    /**
     * The id goes into the path; Retrofit URL-encodes it because the parameter is not marked
     * encoded.
     */
    @GET("api/items/{itemId}")
    suspend fun getItem(@Path("itemId") itemId: String): Result<Item>

    /**
     * The item is named in the path and the favourite choice travels in the body; the answer holds
     * no data.
     */
    @POST("api/items/{itemId}/favorite")
    suspend fun setFavorite(@Path("itemId") itemId: String, @Body request: SetFavoriteRequest): Result<Unit>

    @GET("api/widgets/favourites")
    suspend fun getFavouriteWidgetItems(): Result<FavouriteWidgetResponse>

    /**
     * Posts a batch of tracking events; only success or failure comes back.
     */
    @POST("api/tracking/events")
    suspend fun addImpression(@Body request: TrackingEventsRequest): Result<Unit>

    /** A store with its items, as seen by the user from the request's origin (the store preview). */
    @POST("api/stores/{storeId}")
    suspend fun requestStore(@Path("storeId") storeId: String, @Body request: StoreRequest): Result<StoreInformation>

    // Orders and payment
    @GET("api/orders/active")
    suspend fun getActiveOrders(): Result<OrderList>

    /**
     * Past orders, apart from the active ones above; getOrder below fetches a single order by id.
     */
    @GET("api/orders/history")
    suspend fun getOrderHistory(): Result<OrderHistory>

    @GET("api/orders/{orderId}")
    suspend fun getOrder(@Path("orderId") orderId: String): Result<Order>

    /**
     * Answers the order as the server created it, with whatever the server filled in.
     */
    @POST("api/orders")
    suspend fun createOrder(@Body request: CreateOrderRequest): Result<Order>

    /**
     * Sits under the user path, though it lists orders that can be rated.
     */
    @GET("api/user/rateable-orders")
    suspend fun getRateableOrders(): Result<ManufacturerRateableOrderList>

    /**
     * The order is named in the path and the rating is sent as the body.
     */
    @POST("api/orders/{orderId}/rating")
    suspend fun rateOrder(@Path("orderId") orderId: String, @Body rating: OrderRatingItem): Result<Unit>

    /**
     * Cancel and redeem send no body; the order id in the path is all they carry.
     */
    @POST("api/orders/{orderId}/cancel")
    suspend fun cancelOrder(@Path("orderId") orderId: String): Result<AbortOrderResponse>

    @POST("api/orders/{orderId}/redeem")
    suspend fun redeemOrder(@Path("orderId") orderId: String): Result<Order>

    /**
     * Paying needs both the order id in the path and the payment details in the body.
     */
    @POST("api/orders/{orderId}/pay")
    suspend fun payOrder(@Path("orderId") orderId: String, @Body request: PayOrderRequest): Result<PaymentResponse>

    /**
     * Uses POST so the request body can carry the parameters that choose the methods.
     */
    @POST("api/payment/methods")
    suspend fun getPaymentMethods(@Body request: PaymentMethodsRequest): Result<PaymentMethodsResponse>

    /**
     * The card to delete is named in the body, not in the path.
     */
    @POST("api/payment/card/delete")
    suspend fun deleteCard(@Body request: DeleteCardRequest): Result<DeleteCardResponse>

    @POST("api/support/requests")
    suspend fun sendSupportRequest(@Body request: SupportRequest): Result<ConsumerSupportResponse>

    // Vouchers
    @GET("api/vouchers")
    suspend fun getVouchers(): Result<VoucherList>

    /**
     * One voucher's details by id, against the list that getVouchers answers.
     */
    @GET("api/vouchers/{voucherId}")
    suspend fun getVoucher(@Path("voucherId") voucherId: String): Result<VoucherDetails>

    /**
     * Adds a voucher from the request and answers the outcome in AddVoucherResponse.
     */
    @POST("api/vouchers/add")
    suspend fun addVoucher(@Body request: AddVoucherRequest): Result<AddVoucherResponse>
}
