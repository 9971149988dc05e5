package discover

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import app.util.AppUtils
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item
import pricing.PriceFormatter

/** An item card with its cover: name, price and stock; [setItemWidth] marks the last cards of a grid. */
class CoverStoreItemView(context: Context) : FrameLayout(context) {
    private var entry: DiscoverEntry? = null
    private val name: TextView
    private val price: TextView
    private val status: TextView
    var isLastRow: Boolean = false
        private set

    init {
        LayoutInflater.from(context).inflate(R.layout.cover_store_item, this, true)
        name = findViewById(R.id.coverItemName)
        price = findViewById(R.id.coverItemPrice)
        status = findViewById(R.id.coverItemStatus)
    }

    /** The item shown. */
    fun getItem(): Item? = entry?.item

    fun setItem(entry: DiscoverEntry) {
        this.entry = entry
        val item = entry.item
        name.text = AppUtils.getItemName(context, item)
        price.text = PriceFormatter.formatPrice(item.information.displayPrice, 1)
        status.text = AppUtils.getItemStatusText(context, item, true)
    }

    fun setItemWidth(lastRow: Boolean) {
        isLastRow = lastRow
    }
}
