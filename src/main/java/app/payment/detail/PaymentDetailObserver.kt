/*
 * Routes LiveData events to the payment detail screen, with observerId choosing how each untyped
 * event is cast and handled. Id 0 reads error codes as strings, 1 and 2 read card deletion pairs,
 * 3 reads throwables, 4 reads payment method lists, and any other id reads voucher lists. The list
 * handler rebuilds the saved, expired and accepted-type sections. The deletion handler removes a
 * row from the saved or expired adapter by id and refreshes the empty state.
 */
package app.payment.detail

import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import utils.AppUtils
import app.checkout.overview.PaymentOptionIconView
import app.checkout.overview.ConfirmPopupBuilder
import app.checkout.overview.SnackbarPresenter
import app.vouchers.VoucherItem
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.settings.paymentdetail.PaymentDetailActivity
import com.app.tgtg.model.remote.payment.CardStatus
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.PaymentType
import com.app.tgtg.model.remote.voucher.VoucherState
import com.app.tgtg.model.remote.voucher.response.VoucherList
import kotlin.Pair

class PaymentDetailObserver(val activity: PaymentDetailActivity, private val observerId: Int) : Observer<Any?> {

    override fun onChanged(event: Any?) {
        when (observerId) {
            0 -> {
                // Only the two codes below get a popup; any other code is ignored. Each popup
                // passes its own index to its dismiss listener.
                val error = (event as String).uppercase()
                when {
                    error.equals("USER_COUNTRY_NOT_SUPPORTED") -> {

                        ConfirmPopupBuilder(activity).apply {
                            setMessage(R.string.payment_methods_alert_dialog_country_not_supported_description)
                            setPositiveButton(android.R.string.ok)
                            setDismissListener(RatingThanksActionHolder(activity, 0))
                            show()
                        }
                    }

                    error.equals("NO_PAYMENT_METHODS_AVAILABLE") -> {

                        ConfirmPopupBuilder(activity).apply {
                            setMessage(R.string.payment_methods_alert_dialog_no_payment_available)
                            setPositiveButton(android.R.string.ok)
                            setDismissListener(RatingThanksActionHolder(activity, 1))
                            show()
                        }
                    }
                }
            }

            1 -> {
                onCardDeleted(event as Pair<*, *>)
            }

            2 -> {
                onCardDeleted(event as Pair<*, *>)
            }

            3 -> {
                val error = event as Throwable
                AppUtils.showError(activity, error)
            }

            4 -> {
                val paymentDeadline = event as ArrayList<PaymentMethods>
                with(activity.binding) {
                    scrollView.visibility = View.VISIBLE
                    loadingAnimation.visibility = View.GONE
                    // Both adapters are cleared first, so each emission replaces the lists rather
                    // than appending to them.
                    activity.savedCardsAdapter?.clear()
                    activity.expiredCardsAdapter?.clear()
                    // Only "adyenSavedPaymentMethod" entries are cards; they are split by status.
                    // For example, an expired card and a valid card each get one row, in the
                    // expired and saved adapters.
                    for (paymentMethods in paymentDeadline) {
                        if (paymentMethods.providerType == "adyenSavedPaymentMethod") {
                            if (paymentMethods.cardStatus == CardStatus.EXPIRED) {
                                activity.expiredCardsAdapter?.add(listOf(PaymentMethodItem(paymentMethods)))
                            } else {
                                activity.savedCardsAdapter?.add(listOf(PaymentMethodItem(paymentMethods)))
                            }
                        }
                    }

                    expiredLayout.visibility = if ((activity.expiredCardsAdapter?.itemCount ?: 0) >= 1) View.VISIBLE else View.GONE
                    // The "adyenPaymentMethod" entries become accepted-type icons, and paymentType
                    // must be non-null for them. An empty list leaves the old icons and the
                    // visibility of clOtherMethods unchanged.
                    if (paymentDeadline.isNotEmpty()){
                        llAcceptedPaymentTypes.removeAllViews()
                        for (paymentMethods in paymentDeadline) {
                            if (paymentMethods.providerType == "adyenPaymentMethod") {
                                PaymentOptionIconView(activity, paymentMethods.paymentType!!.iconResId).apply {
                                    llAcceptedPaymentTypes.addView(this)
                                }
                            }
                        }

                        // A layout listener is attached only when more than three icons were
                        // added.
                        if(llAcceptedPaymentTypes.childCount > 3) {
                            llAcceptedPaymentTypes.viewTreeObserver.addOnGlobalLayoutListener(
                                AcceptedTypesLayoutListener(llAcceptedPaymentTypes, activity, paymentDeadline)
                            )
                        }

                        clOtherMethods.visibility = View.VISIBLE
                    }
                    // The vouchers list shows only if some method has the VOUCHER type.
                    rvActiveVouchers.visibility = if (paymentDeadline.any { it.paymentType == PaymentType.VOUCHER }) View.VISIBLE else View.GONE

                    // Expired cards count as saved here, so a list holding only one expired card
                    // gives false.
                    activity.updateEmptyState(paymentDeadline.all { it.providerType != "adyenSavedPaymentMethod" })
                }
            }

            else -> {
                val response = event as VoucherList
                val vouchersResponse = ArrayList<VoucherItem>()
                // A null voucher list leaves the adapter untouched. Otherwise only ACTIVE vouchers
                // replace its contents, and the inserted range is 0 to the new size.
                response.vouchers?.let { vouchers ->
                    with(activity){
                        for (voucher in vouchers.filter { it.state == VoucherState.ACTIVE }) {
                            vouchersResponse.add(VoucherItem(voucher))
                        }
                        with(vouchersAdapter) {
                            clear()
                            addAll(vouchersResponse)
                            notifyItemRangeInserted(0, vouchersResponse.size)
                        }
                    }
                }
            }
        }
    }

    /**
     * The pair holds the success flag first and the adapter position second, so position must
     * match the row in the adapter chosen by observerId.
     */
    private fun onCardDeleted(event: Pair<*, *>) {
        val status = event.first as Boolean
        if (status) {
            when (observerId) {
                // Id 1 removes from the saved cards; any other id removes from the expired cards.
                1 -> {
                    with(activity) {
                        savedCardsAdapter?.remove((event.second as Int))
                        updateEmptyState(savedCardsAdapter?.itemCount == 0)
                        SnackbarPresenter(activity).apply {
                            setMessage(R.string.payment_method_snack_card_removed)
                            owner = activity
                            show()
                        }
                    }
                }

                else -> {
                    with(activity) {
                        expiredCardsAdapter?.remove((event.second as Int))
                        // The empty state depends only on the saved cards, even after an expired
                        // card is removed.
                        updateEmptyState(savedCardsAdapter?.itemCount == 0)
                        with(viewModel) {
                            // The expired flag stays true unless the count is exactly 0. Removing
                            // the last of one expired card sets it false, and a null adapter
                            // leaves it true.
                            userRepository.getUser().setHasExpiredPaymentMethods((expiredCardsAdapter?.itemCount != 0))
                        }
                        SnackbarPresenter(activity).apply {
                            setMessage(R.string.payment_method_snack_card_removed)
                            owner = activity
                            show()
                        }
                    }
                }
            }
        } else {
            // A false status leaves both adapters untouched and shows a generic error.
            Toast.makeText(
                activity,
                R.string.payment_methods_toast_unknown_error,
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
