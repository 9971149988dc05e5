package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.app.tgtg.R

/** View binding of invite_friends_voucher_item: one referral coupon card. */
class InviteFriendsVoucherItemBinding(val root: View) {
    val voucherItem: View = root.findViewById(R.id.voucherItem)
    val title: TextView = root.findViewById(R.id.title)
    val shareButton: Button = root.findViewById(R.id.shareButton)
    val claimedIcon: ImageView = root.findViewById(R.id.claimedIcon)
    val claimedLabel: TextView = root.findViewById(R.id.claimedLabel)
    val claimedCouponCode: TextView = root.findViewById(R.id.claimedCouponCode)
    val shareText: TextView = root.findViewById(R.id.shareText)
    val activeCouponCode: TextView = root.findViewById(R.id.activeCouponCode)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            InviteFriendsVoucherItemBinding(inflater.inflate(R.layout.invite_friends_voucher_item, parent, false))
                .also { if (attachToParent) parent?.addView(it.root) }
    }
}
