package rm

import androidx.core.os.bundleOf
import app.checkout.ui.CheckoutFragment
import com.app.tgtg.model.remote.item.response.Item

/** Builds the app's screens with the arguments they read. */
object ContentNavigator {
    /** The embedded checkout sheet for [item]; [source] is the list it was opened from, [returnUrl] the payment return address. */
    @JvmStatic
    fun newEmbeddedCheckout(item: Item, source: String?, returnUrl: String): CheckoutFragment =
        CheckoutFragment().apply {
            arguments = bundleOf("item" to item, "return_url" to returnUrl, "enter_from" to source)
        }
}
