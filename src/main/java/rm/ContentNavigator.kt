package rm

import android.app.Activity

/** The order page's name for navigation.ContentNavigator's store page, with the call form it uses. */
object ContentNavigator {
    /** The store page of [storeId]; the four optional arguments and the mask are not used by this page. */
    @JvmStatic
    fun openStore(activity: Activity, storeId: String?, store: Any?, source: Any?, itemId: Any?, category: Any?, mask: Int) {
        navigation.ContentNavigator.openStore(activity, storeId)
    }
}
