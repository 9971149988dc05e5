package app.checkout.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.checkout.overview.PaymentErrorDialog
import com.adyen.checkout.components.model.payments.response.Action
import com.app.tgtg.R
import com.app.tgtg.activities.checkout.viewmodels.EmbeddedCheckoutViewModel
import com.app.tgtg.activities.postpurchase.PostPurchaseActivity
import com.app.tgtg.model.remote.order.SatispayPayload
import com.app.tgtg.model.remote.order.response.PaymentProvider
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.braintreepayments.api.VenmoAccountNonce
import kotlinx.coroutines.launch

/**
 * The payment step of the embedded checkout: reserves the item, pays with the method the sheet
 * passed ("selectedPaymentMethod"), then opens the post-purchase screens; a declined payment
 * releases the reservation and shows the payment error dialog.
 */
class EmbeddedPaymentFragment : BaseBottomSheetFragment(0) {
    val viewModel: EmbeddedCheckoutViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.loading_modal_view, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState != null) return
        val method = requireArguments().getSerializable("selectedPaymentMethod") as PaymentMethods
        val itemId = requireArguments().getString("itemId") ?: return dismissAllowingStateLoss()
        lifecycleScope.launch {
            viewModel.reserve(itemId)
                .onSuccess { pay(method, method.identifier) }
                .onFailure { showError(R.string.reservation_error_title_sold_out, R.string.reservation_error_description_sold_out) }
        }
    }

    private suspend fun pay(method: PaymentMethods, payload: String?) {
        val answer = viewModel.pay(method, payload)
        if (answer.getOrNull()?.state == "PAID") {
            val order = viewModel.reservedOrder
            viewModel.reservedOrder = null
            startActivity(
                Intent(requireContext(), PostPurchaseActivity::class.java)
                    .putExtra("RECEIPT_ID", order?.orderId)
                    .putExtra("STORE_NAME", viewModel.getStoreName())
                    .putExtra("QUANTITY", order?.quantity ?: viewModel.quantity)
                    .putExtra("IS_MANUFACTURE", viewModel.isDelivery())
                    .putExtra("IS_CHARITY", viewModel.isCharity())
                    .putExtra("IS_DONATION", requireArguments().getBoolean("isDonation"))
            )
            dismissAllowingStateLoss()
        } else {
            showError(R.string.payment_error_title_declined, R.string.payment_error_description_declined)
        }
    }

    /** Releases the reservation and shows the error dialog in the activity. */
    private fun showError(title: Int, message: Int) {
        viewModel.clear()
        PaymentErrorDialog().apply {
            arguments = Bundle().apply {
                putInt("title", title)
                putInt("message", message)
            }
        }.show(parentFragmentManager, "error_view")
        dismissAllowingStateLoss()
    }

    /** A Venmo authorisation: its nonce pays the reserved order; an error declines it. */
    fun handleVenmoResult(venmoAccountNonce: VenmoAccountNonce? = null, error: Exception? = null) {
        val method = requireArguments().getSerializable("selectedPaymentMethod") as PaymentMethods
        lifecycleScope.launch {
            if (venmoAccountNonce != null && error == null) {
                pay(method, venmoAccountNonce.string)
            } else {
                showError(R.string.payment_error_title_declined, R.string.payment_error_description_declined)
            }
        }
    }

    /** A provider's further step (redirect, app switch): the payment waits for its result. */
    fun handlePaymentAction(provider: PaymentProvider, action: Action?, payload: SatispayPayload?) {
        viewModel.isAwaitingResult = true
    }

    /** The result of the provider's screen: anything but OK declines the payment. */
    fun handleActivityResult(resultCode: Int, data: Intent?) {
        viewModel.isAwaitingResult = false
        if (resultCode != Activity.RESULT_OK) {
            showError(R.string.payment_error_title_declined, R.string.payment_error_description_declined)
        }
    }
}
