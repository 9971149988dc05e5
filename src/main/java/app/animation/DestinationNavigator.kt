package app.animation

import android.app.Activity
import android.content.Intent
import com.app.tgtg.util.HomeScreenNavigationBuilder

/** Opens the home screen at [destination]; [clearTop] closes the screens above it. */
class DestinationNavigator(private val activity: Activity) {
    var destination: HomeScreenNavigationBuilder.Destination? = null
    var clearTop = false

    fun navigate() {
        val intent = Intent().setClassName(activity, "com.app.tgtg.activities.main.MainActivity")
            .putExtra("DESTINATION", destination)
        if (clearTop) intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        activity.startActivity(intent)
        activity.finish()
    }
}
