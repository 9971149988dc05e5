/*
 * Holds the signed-in user's record as kotlinx.serialization decodes it from the server's JSON.
 * Every constructor property has a default, so a payload that leaves a key out still decodes to
 * null, false, an empty list, DietaryPreferences() or UserGender.UNKNOWN. countryCode is computed
 * on each read. It has no backing field, so it is not serialized, and a null countryIso gives an
 * empty string.
 */
package com.app.tgtg.model.remote

import com.app.tgtg.model.remote.user.requests.DietaryPreferences
import com.app.tgtg.model.remote.user.requests.UserAddress
import com.app.tgtg.model.remote.user.requests.UserGender
import com.app.tgtg.model.remote.user.response.MobileUserLoyaltyCard
import com.app.tgtg.model.remote.user.response.MobileUserReferral
import kotlinx.serialization.Serializable

/**
 * The signed-in user as the server keeps it: profile, settings, referral and loyalty state.
 * The user repository keeps one copy; the few fields a screen changes locally are vars.
 */
@Serializable
data class UserData(
    val userId: String? = null,
    val name: String? = null,
    val email: String? = null,
    val phoneNumber: String? = null,
    val phoneCountryCode: String? = null,
    val phoneCountryCodeSuggestion: String? = null,
    val countryIso: String? = null,
    val privacyUrl: String? = null,
    val termsUrl: String? = null,
    val manufacturerTermsUrl: String? = null,
    val blogUrl: String? = null,
    val loyaltyCardTermsUrl: String? = null,
    val userReferralTermsUrl: String? = null,
    val isBusiness: Boolean = false,
    val myStoreUrl: String? = null,
    val showManufacturerItems: Boolean = false,
    val isManufacturerSupplyAvailable: Boolean = false,
    val demographicScreens: List<String> = emptyList(),
    var newManufacturerItemsForUser: List<String>? = null,
    @set:JvmName("updateHasExpiredPaymentMethods")
    var hasExpiredPaymentMethods: Boolean = false,
    var wantsNewsletter: Boolean = false,
    var wantsPushNotifications: Boolean = false,
    var allowMarketingDataCollection: Boolean? = null,
    val userAddresses: List<UserAddress?>? = null,
    val dietary: DietaryPreferences = DietaryPreferences(),
    val gender: UserGender = UserGender.UNKNOWN,
    val mobileUserReferral: MobileUserReferral? = null,
    val mobileUserLoyaltyCard: MobileUserLoyaltyCard? = null,
) {
    /** Two-letter country code of the user, lower case ("us"). */
    val countryCode: String get() = countryIso.orEmpty().lowercase()

    /**
     * This function can exist only because the property's own JVM setter is renamed to
     * updateHasExpiredPaymentMethods; otherwise both would compile to
     * setHasExpiredPaymentMethods(boolean) and clash.
     */
    fun setHasExpiredPaymentMethods(value: Boolean) {
        // Changing this var changes equals and hashCode of the data class instance.
        hasExpiredPaymentMethods = value
    }
}
