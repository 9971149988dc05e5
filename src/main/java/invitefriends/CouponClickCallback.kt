package invitefriends

import com.app.tgtg.model.remote.user.response.UserReferralCoupon

/** What the invite screen does when a coupon's share button is pressed. */
fun interface CouponClickCallback {
    fun onShareCoupon(coupon: UserReferralCoupon)
}
