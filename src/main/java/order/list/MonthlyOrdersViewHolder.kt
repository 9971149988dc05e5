/*
 * Binds one month's entry to a row that shows the formatted month and year, the saved magic bag
 * count and a nested vertical list of that month's orders. The nested OrderItemAdapter gets the
 * same click callback as this holder, so taps on single orders reach it too.
 */
package order.list

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.model.remote.MonthlyOrders
import app.databinding.MonthlyOrdersBinding
import app.animation.DateUtils2
import gd.ItemListEntry
import gd.ItemListViewHolder

class MonthlyOrdersViewHolder(val binding: MonthlyOrdersBinding, private val itemClickedCallback: ItemViewModel) :
    ItemListViewHolder(binding, itemClickedCallback) {
    override fun bind(item: ItemListEntry?) {
        // Returns without binding when the entry or its value is null; a non-null value of another
        // type throws ClassCastException.
        val value = item?.value as MonthlyOrders? ?: return;

        // month and year must be set, or the !! throws.
        val month = value.month!!
        val year = value.year!!

        binding.tvMonth.text = DateUtils2.formatMonthYear(month, year)
        val magicbagCount = String.format(
            binding.tvMagicBags.context
                .getString(R.string.order_list_magic_bags_saved), value.magicBagCount
        )
        binding.tvMagicBags.text = magicbagCount
        val recyclerView: RecyclerView = binding.recyclerView
        recyclerView.setHasFixedSize(true)
        // Each bind creates a new adapter and layout manager for the nested list.
        recyclerView.adapter = OrderItemAdapter(itemClickedCallback, value.orderList)
        val layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(
            recyclerView.context,
            RecyclerView.VERTICAL, false
        )
        recyclerView.layoutManager = layoutManager
    }

    /**
     * Nothing is held that needs releasing.
     */
    override fun release() {}

}
