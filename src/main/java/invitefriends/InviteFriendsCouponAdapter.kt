/*
 * RecyclerView adapter that renders referral coupons as voucher cards. coupons, userName and
 * cardWidth are plain mutable fields the host sets before binding; each bind reads them, picks a
 * claimed or active look from the coupon state, fills the codes and share text, and resizes the
 * card after layout. Share clicks go to a CouponClickListener built with this adapter.
 */
package invitefriends

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnLayout
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.model.remote.user.response.CouponCodeState
import com.app.tgtg.model.remote.user.response.UserReferralCoupon
import androidx.core.content.ContextCompat
import databinding.InviteFriendsVoucherItemBinding
import listeners.CouponClickListener
import androidx.core.widget.TextViewCompat

class InviteFriendsCouponAdapter(val itemClickCallback: CouponClickCallback) : RecyclerView.Adapter<InviteFriendsVoucherViewHolder>() {
    /**
     * Changing this list does not notify the adapter by itself; getItemCount and onBindViewHolder
     * simply read it.
     */
    var coupons: MutableList<UserReferralCoupon> = ArrayList()
    var userName: String = ""
    /**
     * Target card width in pixels; while it stays 0 every card is sized 0 by 0.
     */
    var cardWidth = 0f

    override fun getItemCount(): Int {
        return coupons.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InviteFriendsVoucherViewHolder {
        return InviteFriendsVoucherViewHolder(InviteFriendsVoucherItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: InviteFriendsVoucherViewHolder, position: Int) {
        val coupon: UserReferralCoupon = coupons.get(position)

        holder.binding.apply {
            // Each branch sets the background, text style and every visibility explicitly, because
            // holders are recycled and a card could otherwise keep the previous coupon's look.
            when (coupon.state) {
                CouponCodeState.CLAIMED, CouponCodeState.USED, CouponCodeState.GENERATED_REAL_PURCHASE -> {
                    voucherItem.background = ContextCompat.getDrawable(voucherItem.context, R.drawable.bg_user_referral_claimed_voucher_item)
                    TextViewCompat.setTextAppearance(title, R.style.Heading3_Gray)

                    shareButton.visibility = View.GONE
                    claimedIcon.visibility = View.VISIBLE
                    claimedLabel.visibility = View.VISIBLE
                    claimedCouponCode.visibility = View.VISIBLE
                    shareText.visibility = View.GONE
                    activeCouponCode.visibility = View.GONE
                }

                else -> {
                    voucherItem.background = ContextCompat.getDrawable(voucherItem.context, R.drawable.bg_user_referral_active_voucher_item)
                    TextViewCompat.setTextAppearance(title, R.style.Heading3_Green)

                    shareButton.visibility = View.VISIBLE
                    claimedIcon.visibility = View.GONE
                    claimedLabel.visibility = View.GONE
                    claimedCouponCode.visibility = View.GONE
                    shareText.visibility = View.VISIBLE
                    activeCouponCode.visibility = View.VISIBLE
                }
            }

            activeCouponCode.text = coupon.couponCode
            claimedCouponCode.text = coupon.couponCode
            // userName is read at bind time, so a later change to it only shows after the item is
            // rebound.
            shareText.text = String.format(voucherItem.context.getString(R.string.user_referral_invite_friend_voucher_share_by), userName)
            shareButton.setOnClickListener(CouponClickListener(this@InviteFriendsCouponAdapter, 10, coupon))

            // Scale the card to cardWidth while keeping its height-to-width ratio
            voucherItem.doOnLayout { view ->
                val voucherLayoutHeightToWidthRatio = view.height.toFloat() / view.width

                view.apply {
                    layoutParams.width = cardWidth.toInt()
                    layoutParams.height = (cardWidth * voucherLayoutHeightToWidthRatio).toInt()
                }
            }
        }
    }
}
