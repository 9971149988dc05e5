package discover

import kotlinx.serialization.Serializable

/** Where a friend referral stands; the server sends it as the constant's name. */
@Serializable
enum class ReferralState { AWAITING_RESPONSE, RESPONSE_TIME_EXTENDED, ACCEPTED, DECLINED, EXPIRED }
