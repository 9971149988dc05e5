package g8

import com.app.tgtg.model.remote.item.response.Item

/** A screen that opens the checkout of an item: the sheet, the embedded checkout or the drop-in one. */
interface ItemViewModel {
    fun showCheckoutSheet(item: Item, source: String?, isNewFlow: Boolean)
    fun showEmbeddedCheckout(item: Item, source: String?)
    fun showDropInCheckout(item: Item, source: String?)
}
