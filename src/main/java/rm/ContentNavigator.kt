package rm

import android.app.Activity
import android.content.Intent

/** Opens the app's screens from anywhere. */
object ContentNavigator {
    private const val STORE_SCREEN = "com.app.tgtg.activities.storeview.StoreViewActivity"

    /** The store page of [storeId]; the four optional arguments and the mask are not used by this page. */
    @JvmStatic
    fun openStore(activity: Activity, storeId: String?, store: Any?, source: Any?, itemId: Any?, category: Any?, mask: Int) {
        activity.startActivity(Intent().setClassName(activity, STORE_SCREEN).putExtra("store_id", storeId))
    }
}
