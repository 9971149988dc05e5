package listeners

import android.view.View
import com.app.tgtg.model.remote.user.response.UserReferralCoupon
import invitefriends.InviteFriendsCouponAdapter

/** A coupon card's share button: hands [coupon] to the adapter's callback. [kind] is the listener's number in the merged original. */
class CouponClickListener(
    private val adapter: InviteFriendsCouponAdapter,
    private val kind: Int,
    private val coupon: UserReferralCoupon
) : View.OnClickListener {
    override fun onClick(view: View) {
        adapter.itemClickCallback.onShareCoupon(coupon)
    }
}
