package navigation

import android.app.Activity
import android.content.Intent
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.locationpicker.LocationPickerActivity
import com.app.tgtg.activities.storeview.StoreViewActivity
import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.item.response.Item

/** Opens the item and store pages, and makes the checkout sheets the item page shows. */
object ContentNavigator {
    /** The checkout sheet's class, named because it comes with the checkout. */
    const val CHECKOUT_SHEET = "app.checkout.ui.CheckoutFragment"

    /** The item page of [itemId]; [source] is the list it was opened from (its "fillerType"). */
    @JvmStatic
    fun openItem(
        activity: Activity,
        itemId: String,
        bucket: String?,
        source: String?,
        storeId: String? = null,
        screenName: String? = null,
        storeName: String? = null,
        analyticsSource: String? = null,
    ) {
        val intent = Intent(activity, ItemViewActivity::class.java)
            .putExtra("item_id", itemId)
            .putExtra("fillerType", bucket ?: source)
            .putExtra("openedFrom", screenName ?: analyticsSource ?: source)
            .putExtra("store_id", storeId)
            .putExtra("store_name", storeName)
        activity.startActivity(intent)
    }

    @JvmStatic
    fun navigateToProduct(activity: Activity, itemId: String, bucket: String?, source: String?, analyticsSource: String? = null) {
        openItem(activity, itemId, bucket, source, analyticsSource = analyticsSource)
    }

    /** The location picker, where the user chooses another place (the not-live-here card's button). */
    @JvmStatic
    fun open(activity: Activity) {
        activity.startActivity(Intent(activity, LocationPickerActivity::class.java))
    }

    /** The store page of [storeId] or of [store] (whose id it then uses). */
    @JvmStatic
    fun openStore(
        activity: Activity,
        storeId: String?,
        store: StoreInformation? = null,
        source: String? = null,
        analyticsSource: String? = null,
        categoryId: String? = null,
    ) {
        val intent = Intent(activity, StoreViewActivity::class.java)
            .putExtra("store_id", storeId ?: store?.store_id)
            .putExtra("store", store)
            .putExtra("openedFrom", analyticsSource ?: source)
            .putExtra("categoryId", categoryId)
        activity.startActivity(intent)
    }

    @JvmStatic
    fun navigateToStore(activity: Activity, storeInfo: StoreInformation, analyticsSource: String? = null, categoryId: String? = null) {
        openStore(activity, storeInfo.store_id, storeInfo, analyticsSource = analyticsSource, categoryId = categoryId)
    }

    /** The checkout sheet of [item]; payment providers return to [returnUrl]. */
    @JvmStatic
    fun newCheckoutSheet(item: Item, source: String?, returnUrl: String, isNewFlow: Boolean): DialogFragment =
        (Class.forName(CHECKOUT_SHEET).getDeclaredConstructor().newInstance() as DialogFragment).apply {
            arguments = bundleOf("item" to item, "fillerType" to source, "return_url" to returnUrl, "is_new_flow" to isNewFlow)
        }

    @JvmStatic
    fun newEmbeddedCheckout(item: Item, source: String?, returnUrl: String): DialogFragment =
        newCheckoutSheet(item, source, returnUrl, true)

    @JvmStatic
    fun newDropInCheckout(item: Item, source: String?, returnUrl: String): DialogFragment =
        newCheckoutSheet(item, source, returnUrl, false)
}
