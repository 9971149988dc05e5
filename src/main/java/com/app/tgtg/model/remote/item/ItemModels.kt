/*
 * Item and store detail models nested inside Item, decoded with kotlinx.serialization and also
 * java.io.Serializable, which Item's parcel form, written with writeSerializable, needs for every
 * nested value. Nearly every field has a default, so absent keys give empty strings, zeros, null
 * or empty nested objects such as Picture(), Address() and StoreLocation(). StoreInformation holds
 * StoreLocation, which holds Address and LatLngInfo; ItemInformation holds prices as Price and the
 * packaging rule as PackagingOptions.
 */
package com.app.tgtg.model.remote.item

import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.PackagingOptions
import com.app.tgtg.model.remote.manufacturer.ItemDetailsFaqItem
import com.app.tgtg.model.remote.payment.Price
import kotlinx.serialization.Serializable

/**
 * Absent coordinates decode to 0.0, which cannot be told apart from a real 0.0. The four-argument
 * constructor swaps in 0.0 for each set mask bit: mask 1 with (52.3, 4.9) gives (0.0, 4.9), and
 * mask 3 gives (0.0, 0.0).
 */
@Serializable
data class LatLngInfo(
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
) : java.io.Serializable {
    /** For Java callers: each set bit of [mask] (1 latitude, 2 longitude) takes the default instead. */
    constructor(latitude: Double, longitude: Double, mask: Int, @Suppress("UNUSED_PARAMETER") unused: Any?) :
        this(if (mask and 1 != 0) 0.0 else latitude, if (mask and 2 != 0) 0.0 else longitude)
}

@Serializable
data class Picture(val currentUrl: String? = null) : java.io.Serializable

/** Pickup window, ISO-8601 UTC times. */
@Serializable
data class PickupInterval(
    val intervalStart: String? = null,
    val intervalEnd: String? = null,
) : java.io.Serializable

@Serializable
data class PickupCountry(val isoCode: String? = null, val name: String? = null) : java.io.Serializable

@Serializable
data class Address(
    val addressLine: String? = null,
    val streetAddress: String? = null,
    val city: String? = null,
    val postalCode: String? = null,
    val pickupCountry: PickupCountry? = null,
) : java.io.Serializable

/**
 * Without location keys the address is empty and latLngInfo is null, so a store may have no
 * coordinates.
 */
@Serializable
data class StoreLocation(
    val address: Address = Address(),
    val latLngInfo: LatLngInfo? = null,
) : java.io.Serializable

@Serializable
enum class DeliveryMethod { HOME_DELIVERY, SELF_PICKUP, HOME_AND_SELF_DELIVERY }

@Serializable
data class Milestone(val type: String? = null, val value: String? = null) : java.io.Serializable

@Serializable
data class StoreInformation(
    val store_id: String = "",
    val storeName: String = "",
    val branch: String? = null,
    val description: String? = null,
    val coverImage: Picture = Picture(),
    val logoPicture: Picture = Picture(),
    val storeLocation: StoreLocation = StoreLocation(),
    val distance: Double = 0.0,
    val deliveryMethod: DeliveryMethod? = null,
    val weCare: Boolean? = null,
    val milestones: List<Milestone>? = null,
    val items: List<Item>? = null,
) : java.io.Serializable {
    /**
     * Computed on read and not serialized, since it has no backing field: storeName "Bakery" with
     * branch "North" gives "Bakery - North", and a null or empty branch gives "Bakery".
     */
    val storeNameAndBranch: String
        get() = if (branch.isNullOrEmpty()) storeName else "$storeName - $branch"
}

/**
 * With no ratings the defaults give 0.0 and 0; only ratingCount tells that case apart from a real
 * rating of 0.0.
 */
@Serializable
data class AverageRating(val rating: Double = 0.0, val ratingCount: Int = 0) : java.io.Serializable

@Serializable
data class AllergensInfo(
    val shownOnCheckout: Boolean = false,
    val title: String? = null,
    val description: String? = null,
    val url: String? = null,
) : java.io.Serializable

@Serializable
data class AdditionalItemProperties(val attachmentUrl: String? = null) : java.io.Serializable

@Serializable
data class DynamicPriceInfo(val originalPrice: Price? = null, val endsAtUtc: String? = null) : java.io.Serializable

@Serializable
data class ManufacturerInformation(
    val estimatedDelivery: String? = null,
    val itemsSoldToday: Int = 0,
    val faqList: List<ItemDetailsFaqItem>? = null,
) : java.io.Serializable

/**
 * itemId defaults to an empty string and packagingOption to UNKNOWN when the server leaves them
 * out.
 */
@Serializable
data class ItemInformation(
    val itemId: String = "",
    val name: String? = null,
    val description: String? = null,
    val itemCategory: String? = null,
    val coverPicture: Picture = Picture(),
    val logoPicture: Picture? = null,
    val displayPrice: Price? = null,
    val displayValue: Price? = null,
    val dynamicPriceInfo: DynamicPriceInfo? = null,
    val packagingOption: PackagingOptions = PackagingOptions.UNKNOWN,
    val averageOverallRating: AverageRating? = null,
    val allergensInfo: AllergensInfo? = null,
    val additionalItemProperties: AdditionalItemProperties? = null,
    val manufacturerInformation: ManufacturerInformation? = null,
    val dietCategories: List<String> = emptyList(),
) : java.io.Serializable {
    /**
     * dietCategories holds plain strings, so matching it against this enum goes through the
     * constant names, e.g. DietCategory.VEGAN.name.
     */
    enum class DietCategory { VEGETARIAN, VEGAN }
}
