package routing

import android.app.Activity
import android.content.Intent
import com.app.tgtg.util.HomeScreenNavigationBuilder.Destination

/** Opens the home screen on a tab, on top of a cleared task. */
object HomeNavigation {
    const val HOME_SCREEN = "com.app.tgtg.activities.main.MainActivity"

    @JvmStatic
    fun openHome(activity: Activity, destination: Destination) {
        val intent = Intent().setClassName(activity, HOME_SCREEN)
            .putExtra("DESTINATION", destination)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        activity.startActivity(intent)
        activity.finish()
    }
}
