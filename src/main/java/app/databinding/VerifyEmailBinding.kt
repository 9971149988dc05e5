package app.databinding

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/** The verify-email banner of the discover page (the included verify_email_view). */
class VerifyEmailBinding(
    val attentionIcon: ImageView,
    val continueIcon: ImageView,
    val title: TextView,
    val verifyEmailBanner: ConstraintLayout,
)
