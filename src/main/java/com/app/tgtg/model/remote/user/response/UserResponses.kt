/*
 * User JSON responses: referral coupons, the loyalty card, saved impact, e-mail status and address
 * checks.
 */
package com.app.tgtg.model.remote.user.response

import com.app.tgtg.model.remote.payment.Price
import kotlinx.serialization.Serializable

@Serializable
enum class CouponCodeState { GENERATED, GENERATED_REAL_PURCHASE, CLAIMED, USED }

/**
 * A coupon without a state key decodes as GENERATED.
 */
@Serializable
data class UserReferralCoupon(val couponCode: String? = null, val state: CouponCodeState = CouponCodeState.GENERATED)

@Serializable
data class MobileUserReferral(
    val userReferralAcceptanceState: String? = null,
    val userReferralUnusedCoupons: Int = 0,
    val userReferralCoupons: List<UserReferralCoupon> = emptyList(),
    val userReferralShareByDateUtc: String? = null,
)

/**
 * stamps and stampsNeeded both default to 0 when absent, and the reward amount may be null.
 */
@Serializable
data class MobileUserLoyaltyCard(
    val stamps: Int = 0,
    val stampsNeeded: Int = 0,
    val voucherRewardAmount: Price? = null,
)

/** The user's saved impact: bags saved, money saved and CO2e avoided (kg). */
@Serializable
data class UserImpactResponse(
    var magicBagCount: Int = 0,
    val moneySaved: Price? = null,
    val co2eSaved: Double = 0.0,
)

/**
 * A missing userImpactResponse key gives an all-zero impact, not null.
 */
@Serializable
data class MePageResponse(val userImpactResponse: UserImpactResponse = UserImpactResponse())

@Serializable
data class EmailStatusResponse(val email: String? = null, val verified: Boolean = false, val status: String? = null)

/**
 * valid defaults to false, so a body without it reads as invalid.
 */
@Serializable
data class UserAddressValidationResponse(val valid: Boolean = false, val message: String? = null)

/**
 * A missing key gives an empty list.
 */
@Serializable
data class ManufacturerItemsResponse(val newManufacturerItemsForUser: List<String> = emptyList())
