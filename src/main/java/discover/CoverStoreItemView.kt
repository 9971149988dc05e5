package discover

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.discover.bucket.DiscoverItemView
import app.util.AppUtils
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item
import pricing.PriceFormatter

/**
 * An item card with its cover (layout store_view_item_view): name, price and stock; [setItemWidth]
 * marks the last cards of a grid. The store page's grid and the discover store lists show it.
 */
class CoverStoreItemView(context: Context) : DiscoverItemView(context, null, 0) {
    /** The card's views that the lists set. */
    class Binding(view: View) {
        val closedLabel: TextView = view.findViewById(R.id.closedLabel)
        val itemsLeftLabel: TextView = view.findViewById(R.id.coverItemStatus)
        val chipGroup: View = view.findViewById(R.id.chipGroup)
    }

    private val name: TextView
    private val price: TextView
    val binding: Binding
    var isLastRow: Boolean = false
        private set

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.store_view_item_view, this, true)
        name = findViewById(R.id.coverItemName)
        price = findViewById(R.id.coverItemPrice)
        binding = Binding(view)
    }

    /** The item shown. */
    override fun getItem(): Item? = super.getItem() as Item?

    fun setItem(entry: DiscoverEntry) = setItem(entry.item)

    override fun setItem(item: app.discover.entry.DiscoverEntry?) {
        super.setItem(item)
        val shown = item as Item
        name.text = AppUtils.getItemName(context, shown)
        price.text = PriceFormatter.formatPrice(shown.information.displayPrice, 1)
        binding.itemsLeftLabel.text = AppUtils.getItemStatusText(context, shown, true)
    }

    fun setItemWidth(lastRow: Boolean) {
        isLastRow = lastRow
    }
}
