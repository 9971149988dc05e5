package com.app.tgtg.model.remote.item.response

import com.app.tgtg.model.remote.item.ItemInformation
import com.app.tgtg.model.remote.item.PickupInterval
import com.app.tgtg.model.remote.item.Picture
import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.item.LatLngInfo
import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/** In this order: the item list cards grey out states by ordinal (2, 3, 4 = sold out, sales ended, closed today). */
@Serializable
enum class ItemState { AVAILABLE, FEW_LEFT, SOLD_OUT, SALES_ENDED, INACTIVE_TODAY }

@Serializable
enum class ItemType { MAGIC_BAG, CHARITY, MANUFACTURER }

/** Packaging rule of an item; [trackingName] is what analytics reports. */
@Serializable
enum class PackagingOptions {
    UNKNOWN,
    MUST_BRING_PACKAGING,
    MUST_BRING_BAG,
    ADDITIONAL_CHARGES_MANDATED,
    ADDITIONAL_CHARGES_MAY_APPLY,
    ADDITIONAL_CHARGE_FOR_PACKAGING,
    ADDITIONAL_MANDATED_CHARGE_FOR_PACKAGING,
    NO_ADDITIONAL_PACKAGING_OPTIONS_AVAILABLE,
    ONLY_OWN_BAGS_ALLOWED,
    ONLY_OWN_PACKAGING_ALLOWED,
    YOU_CAN_BRING_OWN_BAG;

    val trackingName: String get() = name.lowercase()
}

@Serializable
enum class PaymentState { ORDER_CANCELLED, REFUND_PROCESSED, VOUCHER_REINSTATED }

@Serializable
enum class CancellingEntity { USER, STORE, ADMIN }

/** One bag offered by a store, as the item, bucket and favourite calls return it. */
@Serializable
data class Item(
    val information: ItemInformation = ItemInformation(),
    val store: StoreInformation = StoreInformation(),
    val pickupInterval: PickupInterval = PickupInterval(),
    val pickupLocation: LatLngInfo? = null,
    val displayName: String? = null,
    val itemsAvailable: Int = 0,
    val itemState: ItemState = ItemState.AVAILABLE,
    val itemType: ItemType = ItemType.MAGIC_BAG,
    var favorite: Boolean = false,
    val itemIsNew: Boolean = false,
    val distance: Double = 0.0,
    val userPurchaseLimit: Int? = null,
    val logoPicture: Picture = Picture(),
) : java.io.Serializable, Parcelable, app.discover.entry.DiscoverEntry {
    @Transient
    @kotlin.jvm.Transient
    private var onFavoriteChanged: ((Boolean) -> Unit)? = null

    fun itemTypeForTrackingValue(): String = itemType.name

    fun setOnFavoriteChangedListener(listener: ((Boolean) -> Unit)?) {
        onFavoriteChanged = listener
    }

    fun setFavoriteAndNotify(value: Boolean) {
        favorite = value
        onFavoriteChanged?.invoke(value)
    }

    /** True when a list row showing [other] would look the same as one showing this item. */
    fun displayedParametersAreEqual(other: Item): Boolean =
        information == other.information && store == other.store && pickupInterval == other.pickupInterval &&
            itemsAvailable == other.itemsAvailable && itemState == other.itemState && favorite == other.favorite &&
            itemIsNew == other.itemIsNew && distance == other.distance

    override fun displayedParametersAreEqual(other: app.discover.entry.DiscoverEntry): Boolean =
        other is Item && displayedParametersAreEqual(other)

    /** Parcelled as its serialized form, so that screens can pass it in their arguments. */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeSerializable(this)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Item> {
            override fun createFromParcel(source: Parcel): Item = source.readSerializable() as Item
            override fun newArray(size: Int): Array<Item?> = arrayOfNulls(size)
        }
    }
}
