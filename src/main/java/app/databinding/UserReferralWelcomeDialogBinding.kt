package app.databinding

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

/**
 * The referral welcome dialog (layout user_referral_welcome_dialog). The discover page reads its
 * views by the short names of the holder it shared with other layouts: [b] the root, [c] the negative
 * button, [d] the description, [e] the positive button, [f] the header graphic, [g] the title and
 * [h] the badge background. [layout] is that holder's layout number (12 for this dialog).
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
) {
    val b: View get() = root
    val c: View get() = btnDialogNegative
    val d: View get() = tvDialogDescription
    val e: View get() = btnDialogPositive
    val f: View get() = ivHeaderGraphic
    val g: View get() = tvDialogTitle
    val h: View get() = badgeBackground
}
