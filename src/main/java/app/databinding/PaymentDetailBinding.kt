/*
 * Resolves the payment screen's views once, at construction, from a root that inflate creates
 * without a parent: the loading and empty states, lists for saved cards, expired cards and active
 * vouchers, accepted payment types and the add-voucher text. Callers fill and show or hide these
 * views through the properties.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R

/** View binding of payment_detail: saved and expired cards, accepted payment types, active vouchers. */
class PaymentDetailBinding(val root: View) {
    /**
     * Every property has a non-null Kotlin type, so a lookup that returns null makes construction
     * throw instead of leaving a null property, as the !! does in OptInBinding.
     */
    val scrollView: View = root.findViewById(R.id.scrollView)
    /**
     * scrollView and loadingAnimation are typed plain View, enough for visibility changes; other
     * uses need a cast.
     */
    val loadingAnimation: View = root.findViewById(R.id.loadingAnimation)
    val tvEmpty: TextView = root.findViewById(R.id.tvEmpty)
    val rvSavedCards: RecyclerView = root.findViewById(R.id.rvSavedCards)
    val expiredLayout: View = root.findViewById(R.id.expiredLayout)
    val rvExpiredCards: RecyclerView = root.findViewById(R.id.rvExpiredCards)
    val clOtherMethods: View = root.findViewById(R.id.clOtherMethods)
    val llAcceptedPaymentTypes: LinearLayout = root.findViewById(R.id.llAcceptedPaymentTypes)
    val rvActiveVouchers: RecyclerView = root.findViewById(R.id.rvActiveVouchers)
    val tvAddVoucher: TextView = root.findViewById(R.id.tvAddVoucher)

    companion object {
        // Lets Java call PaymentDetailBinding.inflate(inflater) directly.
        @JvmStatic
        fun inflate(inflater: LayoutInflater): PaymentDetailBinding =
            PaymentDetailBinding(inflater.inflate(R.layout.payment_detail, null, false))
    }
}
