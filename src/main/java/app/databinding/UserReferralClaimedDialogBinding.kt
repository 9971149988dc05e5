package app.databinding

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

/** The referral-claimed dialog (layout user_referral_claimed_dialog). */
class UserReferralClaimedDialogBinding(
    val root: FrameLayout,
    val ivDialogClose: ImageView,
    val ivHeaderImage: ImageView,
    val tvNoVoucherBody: TextView,
    val tvNoVoucherHeader: TextView,
    val badgeBackground: FrameLayout,
)
