package app.mepage

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.userreferral.InviteFriendsActivity
import com.app.tgtg.model.remote.user.response.MobileUserReferral

/**
 * The me page's referral card: how many invites are left and how long to share them; its footer
 * (and, through the page, the whole card) opens the invite-friends screen.
 */
class MePageReferralCardView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /** The card's views. */
    class Views(root: View) {
        val tvTitle: TextView = root.findViewById(R.id.tvReferralTitle)
        val tvExpiry: TextView = root.findViewById(R.id.tvReferralExpiry)
        val footerView: TextView = root.findViewById(R.id.referralFooter)
    }

    val sessionBuilder = Views(LayoutInflater.from(context).inflate(R.layout.me_page_referral_card, this, true))

    init {
        sessionBuilder.footerView.setOnClickListener {
            context.startActivity(Intent(context, InviteFriendsActivity::class.java).putExtra("openedFrom", "MePage"))
        }
    }

    fun setOnUserReferralCardClicked(onClick: () -> Unit) {
        setOnClickListener { onClick() }
    }

    /** Fills the card: the unused invites and the time left to share them (days, or hours on the last day). */
    fun setReferralData(referral: MobileUserReferral, expDays: Int, expHours: Int) {
        sessionBuilder.tvTitle.text = resources.getQuantityString(
            R.plurals.me_page_referral_invites_left, referral.userReferralUnusedCoupons, referral.userReferralUnusedCoupons
        )
        sessionBuilder.tvExpiry.text = when {
            expDays > 1 -> context.getString(R.string.user_referral_voucher_banner_header_days, expDays)
            expDays == 1 && expHours >= 24 -> context.getString(R.string.user_referral_voucher_banner_header_day, expDays)
            expHours > 1 -> context.getString(R.string.user_referral_voucher_banner_header_hours, expHours)
            expHours == 1 -> context.getString(R.string.user_referral_voucher_banner_header_hour, expHours)
            else -> ""
        }
    }
}
