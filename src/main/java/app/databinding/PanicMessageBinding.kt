package app.databinding

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/** The panic-message banner of the discover page (the included panic_message_view). */
class PanicMessageBinding(
    val panicBanner: ConstraintLayout,
    val panicClose: ImageView,
    val panicIcon: ImageView,
    val panicMessage: TextView,
)
