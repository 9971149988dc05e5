package app.databinding

import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

/**
 * The referral welcome dialog (layout user_referral_welcome_dialog). [layout] is its layout number
 * in the holder it shared with other layouts (12 for this dialog).
 */
class UserReferralWelcomeDialogBinding(
    val root: FrameLayout,
    val btnDialogNegative: Button,
    val btnDialogPositive: Button,
    val ivHeaderGraphic: ImageView,
    val tvDialogDescription: TextView,
    val tvDialogTitle: TextView,
    val badgeBackground: FrameLayout,
    val layout: Int,
)
