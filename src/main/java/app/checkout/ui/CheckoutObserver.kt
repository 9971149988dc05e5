/*
 * Turns observed values into checkout screen updates through one Observer whose integer kind picks
 * the branch: 0 rebuilds the payment icon row, 1 removes a deleted payment method from the list, 2
 * reacts to the payment methods load state, 3 reports the outcome of an order abort, 4 and 5 go
 * through handleResult, and any other kind treats the value as an error. Each branch casts the
 * untyped value to the type it expects, so an instance must observe only a stream carrying that
 * type. All state it reads or changes lives on the host fragment and its view model.
 */
package app.checkout.ui

import analytics.AnalyticsEvent
import analytics.AnalyticsKey
import android.view.View
import android.view.ViewTreeObserver.OnGlobalLayoutListener
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.transition.TransitionManager
import com.app.tgtg.R
import com.app.tgtg.model.remote.order.AbortState
import com.app.tgtg.model.remote.payment.PaymentMethodWrapper
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.PaymentType
import com.app.tgtg.model.remote.payment.response.PaymentMethodsState
import java.util.concurrent.CancellationException
import kotlin.Pair
import utils.AppUtils
import app.checkout.overview.ConfirmPopupBuilder
import app.checkout.overview.LoadingDialogHandle
import app.checkout.overview.PaymentOptionIconView

/**
 * kind is fixed at construction, so onChanged and handleResult always take the branch chosen when
 * the observer was created.
 */
class CheckoutObserver(private val host: CheckoutFragment, private val kind: Int) :
    Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val paymentMethods = value as List<PaymentMethods>
                host.binding!!.llPaymentMethods!!.removeAllViews()
                host.binding!!.llPaymentMethods!!.visibility = View.VISIBLE
                // A set collapses payment types that share an icon resource, so two card types
                // with the same iconResId produce one icon view.
                val seenIcons: MutableSet<Int> = HashSet()
                for (method in paymentMethods) {
                    // Fake-door entries are added at once with their first small icon URL, which
                    // may be null. They are not deduplicated and so come before all set-based
                    // icons.
                    if (method.paymentType == PaymentType.FAKE_DOOR) {
                        val cmp = PaymentOptionIconView(
                            host.requireActivity(),
                            method.icons?.smallIcons?.firstOrNull()?.url
                        )
                        host.binding!!.llPaymentMethods!!.addView(cmp)
                        continue
                    }
                    seenIcons.add(method.paymentType!!.iconResId)
                }
                // HashSet iteration order is not the order of the incoming list, so these icons
                // may appear in any order.
                for (iconRes in seenIcons) {
                    val cmp = PaymentOptionIconView(host.requireActivity(), iconRes)
                    host.binding!!.llPaymentMethods!!.addView(cmp)
                }

                // With more than three children the row is arranged again after the next layout
                // pass, when the container has its measured size. The listener removes itself
                // first so it runs once. It passes only the deduplicated icon count, not the
                // fake-door views.
                if (host.binding!!.llPaymentMethods?.getChildCount()!! > 3) {
                    val container = host.binding!!.llPaymentMethods!!
                    container.getViewTreeObserver().addOnGlobalLayoutListener(object : OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            container.getViewTreeObserver().removeOnGlobalLayoutListener(this)
                            PaymentOptionIconView.layoutSmallCircularViews(container, seenIcons.size)
                        }
                    })
                }
                return
            }
            1 -> {
                // first tells whether the delete succeeded; second is the adapter position of the
                // removed method.
                val res = value as Pair<Boolean, Int>
                if (res.first) {
                    // End the transitions still running on the overlay
                    val overlay = host.binding!!.flOverlay!!
                    // Ending running transitions before starting a new delayed one keeps the
                    // overlay from animating on from a half-finished state.
                    TransitionManager.endTransitions(overlay)
                    TransitionManager.beginDelayedTransition(host.binding!!.flOverlay!!, null)
                    if (host.adapter != null) {
                        val index = res.second
                        val items = host.adapter!!.items
                        // At position 0 with a following item, an itemType of 1 on the next item
                        // removes both rows together. For example, index 0 with items[1].itemType
                        // == 1 drops two rows and notifies the range (0, 2). Otherwise only the
                        // row at index goes.
                        if (index < 1 && items.size > 1) {
                            if ((items[index + 1] as PaymentMethodWrapper).itemType == 1) {
                                // Index 1 is removed before index 0 because removing 0 first would
                                // shift the second item down to position 0.
                                items.removeAt(1)
                                items.removeAt(0)
                                host.adapter!!.notifyItemRangeRemoved(0, 2)
                            } else {
                                items.removeAt(index.toInt())
                                host.adapter!!.notifyItemRemoved(index)
                            }
                        } else {
                            items.removeAt(index)
                            host.adapter!!.notifyItemRemoved(index)
                        }
                    }
                } else {
                    // A failed delete leaves the list untouched and only shows a generic error
                    // toast.
                    Toast.makeText(
                        host.requireContext(),
                        host.getString(R.string.payment_methods_toast_unknown_error),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                return
            }
            2 -> {
                val paymentMethodsState = value as PaymentMethodsState
                // UNKNOWN, NO_PAYMENT_METHODS_AVAILABLE and USER_COUNTRY_NOT_SUPPORTED each show a
                // non-focusable popup anchored to the fragment view whose OK button closes
                // checkout. SUCCESS hands off to the host, and any other state is ignored.
                when (paymentMethodsState) {
                    PaymentMethodsState.UNKNOWN -> {
                        val popup = ConfirmPopupBuilder(host.requireActivity())
                        popup.setTitleRes(R.string.generic_err_undefined_error)
                        popup.setPositiveTextRes(android.R.string.ok)
                        popup.focusable = false
                        popup.showAnimation = true
                        popup.setAnchorView(host.requireView())
                        popup.onPositiveClick = { host.dismissCheckout() }
                        popup.show()
                    }

                    PaymentMethodsState.SUCCESS -> host.onPaymentMethodsLoaded()
                    PaymentMethodsState.NO_PAYMENT_METHODS_AVAILABLE -> {
                        val popup = ConfirmPopupBuilder(host.requireActivity())
                        popup.setTitleRes(R.string.checkout_payment_method_no_available_methods)
                        popup.setPositiveTextRes(android.R.string.ok)
                        popup.focusable = false
                        popup.showAnimation = true
                        popup.setAnchorView(host.requireView())
                        popup.onPositiveClick = { host.dismissCheckout() }
                        popup.show()
                    }

                    PaymentMethodsState.USER_COUNTRY_NOT_SUPPORTED -> {
                        val popup = ConfirmPopupBuilder(host.requireActivity())
                        popup.setTitleRes(R.string.checkout_payment_method_user_country_not_supported)
                        popup.setPositiveTextRes(android.R.string.ok)
                        popup.focusable = false
                        popup.showAnimation = true
                        popup.setAnchorView(host.requireView())
                        popup.onPositiveClick = { host.dismissCheckout() }
                        popup.show()
                    }

                    else -> {}
                }
                return
            }
            3 -> {
                val result = value as AbortState
                // The loading overlay is hidden for every abort result, even when no dialog
                // follows.
                if (host.loadingOverlay != null) {
                    host.loadingOverlay!!.hide()
                }
                // Dialogs appear only after the payment was dismissed. The flag is then reset, so
                // a later result without a new dismissal shows nothing.
                if (host.paymentDismissed) {
                    when (result) {
                        AbortState.SUCCESS -> host.showOrderCanceledDialog()
                        AbortState.ALREADY_ABORTED -> host.showErrorDialog(R.string.cancel_order_error_already_cancelled)
                        AbortState.CANNOT_ABORT_PAID_ORDER -> host.showErrorDialog(R.string.cancel_order_error_deadline_exceeded)
                        else -> {}
                    }
                    host.paymentDismissed = false
                }
                return
            }
            4 -> {
                // Kinds 4 and 5 share handleResult, which branches on kind again.
                handleResult(value as Boolean)
                return
            }
            5 -> {
                handleResult(value as Boolean)
                return
            }
            else -> {
                val throwable = value as Throwable
                // A cancelled operation is not reported and leaves loading state as it is.
                if (throwable is CancellationException) {
                    return
                } else {
                    if (host.loadingOverlay != null) {
                        host.loadingOverlay!!.hide()
                    }
                    // setLoading(false) is skipped while the view model awaits a result. The flag
                    // is cleared either way, then the view returns to page 1 and the error is
                    // shown.
                    if (!host.viewModel!!.isAwaitingResult) {
                        host.setLoading(false)
                    }
                    host.viewModel!!.isAwaitingResult = false
                    host.animateToPage(1)
                    AppUtils.showError(host.requireContext(), throwable)
                }
                return
            }
        }
    }

    fun handleResult(isConfirmSuccess: Boolean) {
        when (kind) {
            4 -> {
                // While the view model reports manufacturing, only a loading dialog is shown. The
                // loadingDialog null check keeps repeat emissions from stacking dialogs, and a
                // detached fragment with no activity shows nothing.
                if (host.viewModel!!.isManufacturing) {
                    val activity = host.activity
                    if (activity != null && host.loadingDialog == null) {
                        val dialog = LoadingDialogHandle(host)
                        host.loadingDialog = dialog
                        dialog.show(activity.supportFragmentManager, "Manufacture")
                    }
                } else if (isConfirmSuccess) {
                    try {
                        var selected = host.viewModel!!.selectedPaymentMethod
                        // With no chosen method the first available one is used. A null or empty
                        // list throws inside the try and ends in the catch path.
                        if (selected == null) {
                            selected =
                                host.viewModel!!.availableMethods()!![0]
                        }

                        // lastActionTime is stamped before the method is selected and the embedded
                        // payment starts.
                        host.lastActionTime = System.currentTimeMillis()
                        host.viewModel!!.selectPaymentMethod(selected)
                        host.startEmbeddedPayment(selected)
                    } catch (paymentEx: Exception) {
                        // Any failure in selecting or starting payment is tracked with its
                        // exception, then loading is cleared and a generic toast is shown.
                        host.viewModel!!.trackEvent(
                            AnalyticsEvent.DEBUG_PAYMENT_FAILED,
                            mapOf(AnalyticsKey.EXCEPTION to paymentEx)
                        )
                        if (host.loadingOverlay != null) {
                            host.loadingOverlay!!.hide()
                        }
                        host.setLoading(false)
                        Toast.makeText(
                            host.requireContext(),
                            host.getString(R.string.payment_methods_toast_unknown_error),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    // A false confirm result hides the overlay and records that payment options
                    // were shown, without calling setLoading.
                    if (host.loadingOverlay != null) {
                        host.loadingOverlay!!.hide()
                    }
                    host.lastActionTime = System.currentTimeMillis()

                    host.trackPaymentOptionsShown()
                }
            }

            else -> if (isConfirmSuccess) {
                // For any kind other than 4, a true value shows an error popup whose OK closes
                // checkout, and false does nothing.
                val popup = ConfirmPopupBuilder(host.requireActivity())
                popup.setTitleRes(R.string.generic_err_undefined_error)
                popup.setPositiveTextRes(android.R.string.ok)
                popup.focusable = false
                popup.showAnimation = true
                popup.setAnchorView(host.requireView())
                popup.onPositiveClick = { host.dismissCheckout() }
                popup.show()
            }
        }
    }
}
