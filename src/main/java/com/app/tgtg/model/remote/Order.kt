/*
 * Models the order data the server returns: the order, its optional extra information, the monthly
 * history grouping and countries. Most fields have defaults, so kotlinx.serialization decodes
 * responses that leave them out. Order, AdditionalOrderInformation and Country also implement
 * java.io.Serializable.
 */
package com.app.tgtg.model.remote

import com.app.tgtg.model.remote.brief.BriefItemInfo
import com.app.tgtg.model.remote.brief.BriefRefundOrCancelInfo
import com.app.tgtg.model.remote.brief.BriefStoreInfo
import com.app.tgtg.model.remote.item.PickupInterval
import com.app.tgtg.model.remote.item.Picture
import com.app.tgtg.model.remote.item.StoreLocation
import com.app.tgtg.model.remote.item.response.CancellingEntity
import com.app.tgtg.model.remote.item.response.PackagingOptions
import com.app.tgtg.model.remote.item.response.PaymentState
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.payment.Price
import kotlinx.serialization.Serializable

/**
 * Order.orderType falls back to MAGIC_BAG when the response omits it.
 */
@Serializable
enum class OrderType { MAGIC_BAG, MANUFACTURER, CHARITY }

/**
 * Every field is optional. An empty JSON object decodes to all nulls, with
 * pickupDocumentHasBeenGenerated false.
 */
@Serializable
data class AdditionalOrderInformation(
    val redeemedAt: String? = null,
    val nameOfRedeemer: String? = null,
    val pickupDocumentHasBeenGenerated: Boolean = false,
    val manifestUrl: String? = null,
    val charityItemDescription: String? = null,
) : java.io.Serializable

/** One reservation of an item, as the order calls return it. */
@Serializable
data class Order(
    @get:JvmName("orderIdValue")
    val orderId: String = "",
    @get:JvmName("storeIdValue")
    val storeId: String? = null,
    val itemId: String? = null,
    val orderType: OrderType = OrderType.MAGIC_BAG,
    val state: OrderState = OrderState.ACTIVE,
    val paymentState: PaymentState? = null,
    val cancellingEntity: CancellingEntity? = null,
    val itemName: String? = null,
    val storeName: String? = null,
    val storeBranch: String? = null,
    val storeLogo: Picture? = null,
    val itemLogo: Picture? = null,
    val timeOfPurchase: String? = null,
    val pickupInterval: PickupInterval? = null,
    val storeTimeZone: String? = null,
    val totalPrice: Price = Price(),
    val quantity: Int = 1,
    val pickupLocation: StoreLocation? = null,
    val itemCollectionInfo: String? = null,
    val isBuffet: Boolean = false,
    val buffetHandlingInstruction: String? = null,
    val foodHandlingInstruction: String? = null,
    val paymentMethodDisplayName: String? = null,
    val isSupportAvailable: Boolean = true,
    val packagingOption: PackagingOptions = PackagingOptions.UNKNOWN,
    val additionalOrderInformation: AdditionalOrderInformation? = null,
    val cancelledOrRefundedAtUtc: String? = null,
    val supportReqCreatedAtUtc: String? = null,
    val expectedBankDays: Int = 0,
    val canBeRated: Boolean = false,
    val isRated: Boolean = false,
    val overallRating: Int? = null,
    val briefItemInfo: BriefItemInfo? = null,
    val briefStoreInfo: BriefStoreInfo? = null,
    val briefRefundOrCancelInfo: BriefRefundOrCancelInfo? = null,
) : java.io.Serializable {
    // @get:JvmName renames orderId's generated getter to orderIdValue, which frees the getOrderId
    // name for this explicit function. Without the rename the two would clash on the JVM. storeId
    // works the same way.
    fun getOrderId(): String = orderId
    fun getStoreId(): String? = storeId

    // Alias for state.
    val orderState: OrderState get() = state
    val timeInterval: PickupInterval? get() = pickupInterval
    // For storeName "Bakery" and storeBranch "North" this gives "Bakery - North". A null or empty
    // branch returns storeName alone, which may itself be null.
    val storeNameAndBranch: String?
        get() = if (storeBranch.isNullOrEmpty()) storeName else "$storeName - $storeBranch"
}

/**
 * A response without orders decodes to an empty list.
 */
@Serializable
data class OrderList(val orders: List<Order> = emptyList())

/** The orders of one month in the order history. */
@Serializable
data class MonthlyOrders(
    val month: Int,
    val year: Int,
    val magicBagCount: Int = 0,
    val orderList: List<Order> = emptyList(),
)

/**
 * A response without months decodes to an empty list.
 */
@Serializable
data class OrderHistory(val months: List<MonthlyOrders> = emptyList())

/**
 * iso and displayName have no defaults, so decoding fails if either is missing.
 * AppSettingsResponse sorts countries by displayName.
 */
@Serializable
data class Country(
    val iso: String,
    val displayName: String,
    val privacyUrl: String? = null,
    val termsUrl: String? = null,
) : java.io.Serializable
