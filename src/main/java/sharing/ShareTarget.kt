package sharing

import android.graphics.drawable.Drawable

/** An app's share activity found on the device: its [icon] and activity [className]. */
data class ShareTarget(val icon: Drawable?, val className: String)
