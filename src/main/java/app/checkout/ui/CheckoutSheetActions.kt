package app.checkout.ui

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import androidx.core.util.Consumer
import androidx.lifecycle.Observer
import com.adyen.checkout.components.ComponentAvailableCallback
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import com.adyen.checkout.googlepay.GooglePayConfiguration
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.google.android.material.bottomsheet.BottomSheetBehavior
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import app.order.OrderStatusView

/** One line of the price breakdown; [isTotal] marks the total, drawn last. */
data class PriceLine(val label: String, val amount: String, val isTotal: Boolean)

/**
 * The sheet's actions, by [kind]: 0 back, 1 charity buy, 2 delivery continue (the address step), 3 Google Pay,
 * 4 other payment methods, 5 back to the checkout page, 6 buy, 7 terms link (its url),
 * 8 a payment method picked in the list, 9 a saved card removed from the list (its position).
 */
class CheckoutAction(private val host: CheckoutFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> if (host.currentPage == 2) host.animateToPage(1) else host.dismissCheckout()
            1, 6 -> CheckoutFragment.updateSavedPaymentState(host)
            2 -> app.checkout.overview.LocationPickerFragment().show(host.parentFragmentManager, "DELIVERY_ADDRESS")
            3 -> {
                host.viewModel.getPaymentMethods()?.firstOrNull { it.paymentType == com.app.tgtg.model.remote.payment.PaymentType.GOOGLEPAY }
                    ?.let { host.viewModel.selectedPaymentMethod = it }
                CheckoutFragment.updateSavedPaymentState(host)
            }
            4 -> host.handlePaymentSelection(false, true)
            5 -> host.animateToPage(1)
            7 -> (arg as? String)?.let { host.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
            8 -> (arg as? PaymentMethods)?.let {
                host.viewModel.setSelectedPayment(it)
                host.handlePaymentSelection(true, false)
            }
            9 -> (arg as? Int)?.let { host.viewModel.deleteCard(it) }
        }
    }
}

/** Clicks: 0 allergens read, 1-3 donation options, 4 one less, 5 one more. */
class CheckoutClickListener(private val host: CheckoutFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> host.animateToPage(1)
            1, 2, 3 -> host.selectDonationOption(kind)
            4 -> host.updateQuantity(host.getSelectedQuantity() - 1)
            5 -> host.updateQuantity(host.getSelectedQuantity() + 1)
        }
    }
}

/** Keeps the behavior of the shown sheet, opened half way. */
class DialogShowListener(private val host: CheckoutFragment, private val kind: Int) : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface?) {
        val sheet = host.dialog?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet) ?: return
        host.bottomSheetBehavior = BottomSheetBehavior.from(sheet).apply { state = BottomSheetBehavior.STATE_HALF_EXPANDED }
    }
}

/** A resumed checkout: 0 the payment was cancelled, 1 no provider app is installed, 2 the user aborted. */
class DelayedCheckoutTask(private val host: CheckoutFragment, private val kind: Int) : Runnable {
    override fun run() {
        if (host.view == null) return
        host.resetPayment(kind == 0)
    }
}

/** After a cancelled payment: without [showDialog] the release result shows no dialog. */
class DelayedDialogTask(private val host: CheckoutFragment, private val showDialog: Boolean, private val kind: Int) : Runnable {
    override fun run() {
        if (!showDialog) host.paymentDismissed = false
    }
}

/** Ends a page change: hides [current], fades [next] in and makes it the current page. */
class PageTransitionAction(
    private val current: View,
    private val next: View,
    private val host: CheckoutFragment,
    private val page: Int,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        if (current !== next) current.visibility = View.GONE
        next.alpha = 0f
        next.visibility = View.VISIBLE
        next.animate().setListener(null).setDuration(200L).alpha(1f).start()
        host.currentPage = page
    }
}

/**
 * As a consumer: whether Google Pay can be used ([target] the CheckoutFragment): its button, or else the buy button with
 * [argument] as text. As a runnable, kind 5: the end of the order page's status icon fade ([target] the OrderStatusView):
 * the new icon [argument], faded back in.
 */
class ImageLoadRunnable(private val target: Any, private val kind: Int, private val argument: Any?) : Consumer<Boolean>, () -> Unit {
    override fun accept(enabled: Boolean) {
        val host = target as CheckoutFragment
        host.binding?.btnGooglePayBlack?.root?.visibility = if (enabled) View.VISIBLE else View.GONE
        if (enabled) host.binding?.btnBuy?.visibility = View.GONE else host.setBuyButtonText(argument as String)
        host.setPaymentOtherVisible(true)
    }

    override fun invoke() {
        val view = target as OrderStatusView
        view.binding.imStatus.setImageDrawable(argument as Drawable?)
        view.binding.imStatus.animate().alpha(1f).setDuration(500).setListener(null)
    }
}

/** Google Pay's availability answer, passed on to [consumer]. */
class GooglePayAvailabilityCallback(
    private val host: CheckoutFragment,
    private val method: PaymentMethods,
    private val consumer: Consumer<Boolean>,
    private val kind: Int
) : ComponentAvailableCallback<GooglePayConfiguration> {
    override fun onAvailabilityResult(isAvailable: Boolean, paymentMethod: PaymentMethod, config: GooglePayConfiguration?) {
        if (host.view != null) consumer.accept(isAvailable)
    }
}

/** The page to show once the options are bound: the options list reopens on page 2. */
class PaymentOptionsObserver(private val host: CheckoutFragment) : Observer<Int> {
    override fun onChanged(value: Int) {
        if (value == 2) host.trackPaymentOptionsShown()
    }
}

fun CheckoutFragment.dismissCheckout() {
    loadingOverlay?.hide()
    dismissAllowingStateLoss()
}

/** The payment methods arrived: the sheet's content is bound. */
fun CheckoutFragment.onPaymentMethodsLoaded() = bindCheckoutContent()

fun CheckoutFragment.showErrorDialog(message: Int) = CheckoutFragment.showErrorDialog(this, message)

fun CheckoutFragment.setLoading(loading: Boolean) {
    if (loading) ensureLoadingOverlay() else loadingOverlay?.hide()
    setBuyEnabled(!loading)
}
