package app.animation

import android.app.Activity
import android.content.Intent
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.util.HomeScreenNavigationBuilder

/** What the home screen is told happened, for its banners and tracking. */
enum class TrackingAction(val homeAction: HomeScreenNavigationBuilder.Actions) {
    PURCHASE_COMPLETE(HomeScreenNavigationBuilder.Actions.POST_PURCHASE_BAG),
    MNU_PURCHASE_COMPLETE(HomeScreenNavigationBuilder.Actions.POST_PURCHASE_PARCEL),
}

/** Goes back to the home screen (MainActivity) on [destination], closing the screens above it; the home is created anew, as it reads these extras only then. */
class DestinationNavigator(private val activity: Activity) {
    var action: TrackingAction? = null
    var destination: HomeScreenNavigationBuilder.Destination? = null
    var receiptId: String? = null
    var screen: String? = null
    var clearTop = true

    fun destination(destination: HomeScreenNavigationBuilder.Destination) = apply { this.destination = destination }

    fun navigate() {
        val intent = Intent(activity, MainActivity::class.java)
        if (clearTop) intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        destination?.let { intent.putExtra("DESTINATION", it) }
        action?.let { intent.putExtra("ACTION", it.homeAction) }
        receiptId?.let { intent.putExtra("RECEIPT_ID", it) }
        screen?.let { intent.putExtra("SCREEN", it) }
        activity.startActivity(intent)
        activity.finish()
    }
}

/** An animator listener whose end is a plain function that may be swapped while it runs. */
class AnimatorListenerAdapter() : android.animation.AnimatorListenerAdapter() {
    var onAnimationEnd: (() -> Unit)? = null

    /** The end function under the name the favourite heart's pulse uses. */
    var endAction: (() -> Unit)?
        get() = onAnimationEnd
        set(value) { onAnimationEnd = value }

    /** With a default-arguments [mask]: bit 2 leaves the end function unset. The start is not used. */
    constructor(@Suppress("UNUSED_PARAMETER") onStart: (() -> Unit)?, onEnd: (() -> Unit)?, mask: Int) : this() {
        if (mask and 2 == 0) onAnimationEnd = onEnd
    }

    override fun onAnimationEnd(animation: android.animation.Animator) {
        onAnimationEnd?.invoke()
    }
}
