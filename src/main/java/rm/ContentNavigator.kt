package rm

import android.app.Activity
import android.content.Intent
import androidx.core.os.bundleOf
import app.checkout.ui.CheckoutFragment
import com.app.tgtg.model.remote.item.response.Item

/** Opens and builds the app's screens with the arguments they read. */
object ContentNavigator {
    private const val STORE_SCREEN = "com.app.tgtg.activities.storeview.StoreViewActivity"

    /** The store page of [storeId]; the four optional arguments and the mask are not used by this page. */
    @JvmStatic
    fun openStore(activity: Activity, storeId: String?, store: Any?, source: Any?, itemId: Any?, category: Any?, mask: Int) {
        activity.startActivity(Intent().setClassName(activity, STORE_SCREEN).putExtra("store_id", storeId))
    }

    /** The embedded checkout sheet for [item]; [source] is the list it was opened from, [returnUrl] the payment return address. */
    @JvmStatic
    fun newEmbeddedCheckout(item: Item, source: String?, returnUrl: String): CheckoutFragment =
        CheckoutFragment().apply {
            arguments = bundleOf("item" to item, "return_url" to returnUrl, "enter_from" to source)
        }
}
