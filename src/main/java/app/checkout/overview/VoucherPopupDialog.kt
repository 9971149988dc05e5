/*
 * Shows a full-screen DialogFragment for a payment method, with or without a voucher offer.
 * onCreateView inflates fake_door_with_voucher_popup and binds its seven views into b_2, failing
 * with the name of the first one missing. onViewCreated then reads the paymentMethodName,
 * paymentMethodIcon and enableVouchers arguments. It sets the title, hides or keeps some controls
 * according to enableVouchers, loads the icon and binds both buttons. The binding is set in
 * onCreateView and read in onViewCreated, so that order is required.
 */
package app.checkout.overview

import android.os.Bundle
import android.support.v4.media.b_2
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.DialogFragment
import app.callbacks.MultiActionHandler
import app.util2.ViewBindings
import logging.AnalyticsLogger
import com.app.tgtg.R
import util.AppUtils
import handler.VoucherClickHandler
import ui.ViewClickBinder

class VoucherPopupDialog : DialogFragment() {

    /**
     * This is lateinit, so reading it before onCreateView has assigned it throws.
     */
    private lateinit var binding: b_2
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.full_screen_dialog) // style id
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.fake_door_with_voucher_popup, container, false)
        // missingId always holds the id being looked up, so the exception names the view that was
        // not found. The order is description, guide50, negativeBtn, okBtn, paymentIcon, title,
        // voucherInfo.
        var missingId = R.id.description
        val description = ViewBindings.findChildViewById(view, R.id.description) as TextView?
        if (description != null) {
            missingId = R.id.guide50
            val guide50 = ViewBindings.findChildViewById(view, R.id.guide50) as Guideline?
            if (guide50 != null) {
                missingId = R.id.negativeBtn
                val negativeBtn = ViewBindings.findChildViewById(view, R.id.negativeBtn) as Button?
                if (negativeBtn != null) {
                    missingId = R.id.okBtn
                    val okBtn = ViewBindings.findChildViewById(view, R.id.okBtn) as Button?
                    if (okBtn != null) {
                        missingId = R.id.paymentIcon
                        val paymentIcon = ViewBindings.findChildViewById(view, R.id.paymentIcon) as ImageView?
                        if (paymentIcon != null) {
                            missingId = R.id.title
                            val title = ViewBindings.findChildViewById(view, R.id.title) as TextView?
                            if (title != null) {
                                missingId = R.id.voucherInfo
                                val voucherInfo = ViewBindings.findChildViewById(view, R.id.voucherInfo) as TextView?
                                if (voucherInfo != null) {
                                    val binding = b_2(
                                        view as ConstraintLayout,
                                        description,
                                        guide50,
                                        negativeBtn,
                                        okBtn,
                                        paymentIcon,
                                        title,
                                        voucherInfo,
                                        2
                                    )
                                    this.binding = binding
                                    return binding.b()
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window!!.setWindowAnimations(R.style.waiting_third_party_popup_animation)

        // Absent string keys read as null. A missing enableVouchers reads as false, which takes
        // the path below for no vouchers. requireArguments() throws when the fragment has no
        // arguments at all.
        val paymentMethodName: String? = requireArguments().getString("paymentMethodName")
        val paymentMethodIcon: String? = requireArguments().getString("paymentMethodIcon")
        val enableVouchers: Boolean = requireArguments().getBoolean("enableVouchers", false)
        // The log line shows null when no name was passed. The title below formats
        // R.string.ape_main_title with the same name.
        AnalyticsLogger.log("NAme -> $paymentMethodName")

        (this.binding.h as TextView).text =
            String.format(
                getString(R.string.ape_main_title),
                paymentMethodName
            )
        // With vouchers off, i and e become INVISIBLE, which keeps their space in the layout. e is
        // also disabled and made unclickable, and f gets the ape_ok_btn_no_voucher label.
        if (!enableVouchers) {
            (binding.i as TextView).visibility = View.INVISIBLE
            (binding.e as Button).visibility = View.INVISIBLE
            (binding.e as Button).isEnabled = false
            (binding.e as Button).isClickable = false
            (binding.f as Button).text = getString(R.string.ape_ok_btn_no_voucher)
        }
        // The icon URL is passed on as read, null included.
        AppUtils.loadIcon(paymentMethodIcon, binding.g as ImageView)

        // f's handler is given this fragment and enableVouchers. e's click goes to
        // MultiActionHandler and is bound even when e was disabled above.
        ViewClickBinder.bindClick(
            binding.f as Button,
           VoucherClickHandler(this, enableVouchers, 7)
        )

        ViewClickBinder.bindClick(
            binding.e as Button,
            MultiActionHandler(25, this)
        )
    }

}
