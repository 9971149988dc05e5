/*
 * Shows an order's what's-next section by inflating its layout into this view and wiring a
 * height-wrapping view pager to a tab indicator. The manufacturer flag is recomputed from the
 * order type on every bind.
 */
package app.order

import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.customview.HeightWrappingViewPager
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.OrderType
import com.google.android.material.tabs.TabLayout
import da.SectionPagerAdapter

class OrderWhatsNextView(activity: OrderActivity) : OrderSectionView(activity) {
    @JvmField
    var isManufacturer = false
    override fun bindOrder(order: Order) {
        this.order = order
        isManufacturer = order.orderType === OrderType.MANUFACTURER
        val view = inflate(context, R.layout.order_whats_next, this)
        layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT
        )
        val viewPager = view.findViewById<HeightWrappingViewPager>(R.id.viewpagerContainer)
        viewPager.setOffscreenPageLimit(3)
        // The adapter receives 1 and this view, so it can read the bound order and isManufacturer.
        viewPager.setAdapter(SectionPagerAdapter(1, this))
        val indicator = view.findViewById<TabLayout>(R.id.indicator)
        // Passing false as autoRefresh means the tabs are not rebuilt when the adapter's data
        // changes.
        indicator.setupWithViewPager(viewPager, false)
    }
}
