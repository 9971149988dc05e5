/*
 * Order JSON models: the order state, the result of a cancel request, ratings with an optional NPS
 * score and a Satispay payment payload.
 */
package com.app.tgtg.model.remote.order

import kotlinx.serialization.Serializable

/** Declaration order matters: the order status view switches on the ordinals. */
@Serializable
enum class OrderState {
    ACTIVE,
    REDEEMED,
    CANCELLED,
    UNREDEEMED,
    NOT_COLLECTED,
    UNCOLLECTED_CLOSED,
    AUTO_REFUNDED,
    REFUNDED,
    SOLD,
    AWAITING_3DS,
    SAF_COLLECTABLE,
    ACTIVATION_ERROR_OR_ADDITIONAL_VERIFICATION_NEEDED,
    REFUNDED_OR_CANCELLED,
    UNCLEAR_STATE,
    ACTION_PENDING,
    COLLECTED,
    ORDER_RECEIVED,
    INSITE_REFUND,
    INSITE_CANCELLED,
    /**
     * Add new states after this one, because inserting one earlier shifts every later ordinal; for
     * example, a state added before CANCELLED moves CANCELLED from 2 to 3.
     */
    UNCONFIRMED,
}

/** The answer to a cancel request. */
@Serializable
enum class AbortState { SUCCESS, ALREADY_ABORTED, CANNOT_ABORT_PAID_ORDER }

@Serializable
data class AbortOrderResponse(val state: AbortState)

@Serializable
data class Rating(val value: Int)

@Serializable
data class NpsRating(val score: Int, val comment: String? = null)

/**
 * Every rating part is optional, so one request can carry any subset of them.
 */
@Serializable
data class OrderRatingItem(
    val overall: Rating? = null,
    val food: Rating? = null,
    val service: Rating? = null,
    val npsRating: NpsRating? = null,
)

@Serializable
data class SatispayPayload(val paymentId: String? = null, val redirectUrl: String? = null)
