/*
 * Request bodies and value types for the user profile. UserAddress is also Parcelable by hand:
 * writeToParcel writes the type name and then the 13 string fields in constructor order, and
 * CREATOR reads them back in that same order, so both lists must change together.
 */
package com.app.tgtg.model.remote.user.requests

import addressedit.AddressType
import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
enum class UserGender { UNKNOWN, FEMALE, MALE, OTHER }

/**
 * Missing keys leave vegetarian and vegan false and allergies empty.
 */
@Serializable
data class DietaryPreferences(
    val vegetarian: Boolean = false,
    val vegan: Boolean = false,
    val allergies: List<String> = emptyList(),
)

/** A saved address of the user (home, work, other), also handed between screens. */
@Serializable
data class UserAddress(
    val userAddressType: AddressType? = null,
    val name: String? = null,
    val streetName: String? = null,
    val address1: String? = null,
    val address2: String? = null,
    val houseNumber: String? = null,
    val houseNumberAddition: String? = null,
    val postalCode: String? = null,
    val city: String? = null,
    val state: String? = null,
    val country: String? = null,
    val email: String? = null,
    val phone: String? = null,
    val phoneCountryCode: String? = null,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(userAddressType?.name)
        listOf(name, streetName, address1, address2, houseNumber, houseNumberAddition, postalCode, city, state,
            country, email, phone, phoneCountryCode).forEach { dest.writeString(it) }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserAddress> {
            override fun createFromParcel(source: Parcel): UserAddress {
                // A null type was written as a null string and reads back as null; otherwise the
                // stored constant name is turned back into the constant.
                val type = source.readString()?.let { AddressType.valueOf(it) }
                val s = List(13) { source.readString() }
                // Positions follow writeToParcel's list: s[0] is name and s[12] is
                // phoneCountryCode.
                return UserAddress(type, s[0], s[1], s[2], s[3], s[4], s[5], s[6], s[7], s[8], s[9], s[10], s[11], s[12])
            }

            override fun newArray(size: Int) = arrayOfNulls<UserAddress>(size)
        }
    }
}

@Serializable
data class TrackingConsentRequest(
    val screenUuid: String? = null,
    val deviceCountry: String? = null,
    val allowMarketingDataCollection: Boolean,
)

@Serializable
data class DeviceInfoRequest(
    val deviceId: String,
    val deviceType: String = "ANDROID",
    val osVersion: String? = null,
    val model: String? = null,
    val pushToken: String? = null,
)

@Serializable
data class ReferralStateRequest(val userId: String?, val state: String?)

@Serializable
data class ManufacturerItemsSeenRequest(val itemIds: List<String>)
