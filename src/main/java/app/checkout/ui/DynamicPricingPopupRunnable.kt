package app.checkout.ui

import android.view.View
import com.app.tgtg.activities.itemview.ItemViewActivity

/** Posted by the item page ([kind] 1): shows or hides its dynamic-pricing tag. */
class DynamicPricingPopupRunnable(val activity: ItemViewActivity, val visible: Boolean, val kind: Int) : Runnable {
    override fun run() {
        activity.binding.dpTagItemDetail.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
