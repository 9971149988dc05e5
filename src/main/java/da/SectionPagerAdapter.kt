package da

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import app.order.OrderWhatsNextView
import com.app.tgtg.R

/** Kind 1: the steps of the order page's "what's next" pager; parcels get their own steps. */
class SectionPagerAdapter(private val kind: Int, private val view: OrderWhatsNextView) : PagerAdapter() {
    private val steps: List<Pair<Int, Int>> = if (view.isManufacturer) listOf(
        R.string.order_whats_next_parcel_1_title to R.string.order_whats_next_parcel_1_text,
        R.string.order_whats_next_parcel_2_title to R.string.order_whats_next_parcel_2_text,
    ) else listOf(
        R.string.order_whats_next_1_title to R.string.order_whats_next_1_text,
        R.string.order_whats_next_2_title to R.string.order_whats_next_2_text,
        R.string.order_whats_next_3_title to R.string.order_whats_next_3_text,
    )

    override fun getCount(): Int = steps.size

    override fun isViewFromObject(page: View, item: Any): Boolean = page === item

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val page = LayoutInflater.from(container.context).inflate(R.layout.order_whats_next_page, container, false)
        page.findViewById<TextView>(R.id.tvTitle).setText(steps[position].first)
        page.findViewById<TextView>(R.id.tvDescription).setText(steps[position].second)
        container.addView(page)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }
}
