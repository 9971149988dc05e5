package popups

import android.app.Dialog
import android.content.Context
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.app.tgtg.databinding.MainViewBinding
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.voucher.Voucher

/**
 * One popup of the home screen's queue. The host builds it in showPopup; a popup that is a dialog
 * keeps the queue waiting until it is dismissed, a banner or tooltip lets the next one follow.
 */
sealed class PopupItem {
    /** The dialog the host built for this popup; the queue shows it. */
    var dialog: Dialog? = null

    /** Whether the queue waits for this popup's dismissal before showing the next one. */
    open val waitsForDismiss: Boolean
        get() = dialog != null
}

/** One order's collection time changed. */
class PopupItemCollectionChanged(val order: Order) : PopupItem()

/** Several orders' collection times changed. */
class PopupItemMultiple : PopupItem()

/** Several orders changed state. */
class PopupItemState : PopupItem()

/** The result of verifying the user's email. */
class PopupItemEmail(val isSuccess: Boolean) : PopupItem()

/** An order was refunded or cancelled: a dialog with the order's refund text. */
class PopupItemRefund(val order: Order) : PopupItem() {
    var context: Context? = null
    var onPositiveClicked: (() -> Unit)? = null
    var onDismiss: (() -> Unit)? = null

    override val waitsForDismiss: Boolean
        get() = true

    /** Shows [title] and [message]; the positive button opens the order, closing moves the queue on. */
    fun showDialog(title: String, message: String) {
        val context = context ?: return
        val shown = AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { _, _ -> onPositiveClicked?.invoke() }
            .setOnDismissListener { onDismiss?.invoke() }
            .create()
        dialog = shown
        shown.show()
    }
}

/** The user's vouchers: the voucher banner, with an overlay that explains it. */
class PopupItemVoucher(val vouchers: List<Voucher>) : PopupItem() {
    fun showOverlay(binding: MainViewBinding) {
        binding.favoritesOverlay.root.visibility = View.VISIBLE
    }

    fun hideOverlay(binding: MainViewBinding) {
        binding.favoritesOverlay.root.visibility = View.GONE
    }
}

/** The manufacturer (delivery) tab's tooltip. */
class PopupItemManufacturer : PopupItem()

/** The "favourites for sale" tooltip. */
class PopupItemFavorites : PopupItem()

/** The "new parcels" tooltip. */
class PopupItemNewItems : PopupItem()

/** The user's active orders: the order banner above the bottom bar. */
class PopupItemOrders(val orders: List<Order>) : PopupItem() {
    /** Shows the banner for the first order after [delayMs]; a tap on it runs [onClick]. */
    fun showBanner(binding: MainViewBinding, delayMs: Int, onClick: () -> Unit) {
        val banner = binding.alertBanner
        val order = orders.first()
        banner.binding.bannerTitle.text = order.briefItemInfo?.itemName ?: order.itemName
        banner.binding.bannerSubtitle.text = order.briefStoreInfo?.storeDisplayName ?: order.storeName
        banner.binding.bannerTitle.visibility = View.VISIBLE
        banner.binding.bannerSubtitle.visibility = View.VISIBLE
        banner.binding.bannerCountdown.visibility = View.GONE
        banner.setOnClickListener { onClick() }
        banner.postDelayed({ banner.visibility = View.VISIBLE }, delayMs.toLong())
    }
}

/** What the post-purchase screen was for: a bag or a parcel. */
enum class PostPurchaseType {
    Bag, Parcel
}
