/*
 * Shows one order as a row, with its store or item name, a logo and its purchase date, using
 * ContactUsReceiptItemBinding inflated into the view itself. bindOrder fills these fields and,
 * when asked to, attaches an ItemClickListener for the order.
 */
package app.contactus

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.tgtg.activities.tabmepage.contactus.ContactUsActivity
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.OrderType
import databinding.ContactUsReceiptItemBinding
import dates.DateFormatter
import java.text.ParseException
import app.contactus.ItemClickListener
import app.util.AppUtils

class ReceiptItemView(val activity: ContactUsActivity, context: Context) : ConstraintLayout(context) {
    /**
     * Inflating with attachToRoot true adds the binding's root as a child of this layout.
     */
    val binding = ContactUsReceiptItemBinding.inflate(activity.layoutInflater, this, true)

    fun bindOrder(order: Order, clickable: Boolean) {
        binding.apply {
            // Manufacturer orders show the item name and use the store logo URL, falling back to
            // the item logo URL. Other orders show store name and branch, and load a logo only
            // when storeLogo is non-null.
            if (order.orderType == OrderType.MANUFACTURER) {
                tvStoreName.text = order.itemName
                val currentUrl = order.storeLogo?.currentUrl ?: order.itemLogo?.currentUrl
                AppUtils.loadImage(currentUrl, ivLogo)
            } else {
                tvStoreName.text = order.storeNameAndBranch
                if (order.storeLogo != null) {
                    AppUtils.loadImage(order.storeLogo!!.currentUrl, ivLogo)
                }
            }
            // If the purchase time can't be parsed, the raw string is shown and the error is
            // logged, so the row still shows a date.
            try {
                tvOrderDate.text = DateFormatter.getVerboseTimeString(context, order.timeOfPurchase)
            } catch (exc: ParseException) {
                tvOrderDate.text = order.timeOfPurchase
                AppUtils.logError(null, exc)
            }
        }
        // A click listener is set only when clickable is true.
        if (clickable) {
            setOnClickListener(ItemClickListener(activity, 3, order))
        }
    }

    companion object {
        const val TYPE = 0
    }
}
