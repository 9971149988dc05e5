/*
 * Finds each view of the voucher detail layout once, when the binding is built, and keeps it as a
 * field. The back button and title sit in a nested binding that searches only inside the app bar's
 * container. inflate creates the layout detached and wraps it.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import com.app.tgtg.R

/** View binding of voucher_detail: the voucher's image, texts and buttons under a plain app bar. */
class VoucherDetailBinding(val root: View) {
    val appBar = AppBar(root.findViewById(R.id.appBar))
    /**
     * Each explicit non-null type makes Kotlin check the lookup, so a layout without one of these
     * ids fails here with a NullPointerException rather than at first use.
     */
    val ivImage: ImageView = root.findViewById(R.id.ivImage)
    val tvVoucherTitle: TextView = root.findViewById(R.id.tvVoucherTitle)
    val tvStatusBanner: TextView = root.findViewById(R.id.tvStatusBanner)
    val tvDescription: TextView = root.findViewById(R.id.tvDescription)
    val tvMealCount: TextView = root.findViewById(R.id.tvMealCount)
    val tvMaxPrice: TextView = root.findViewById(R.id.tvMaxPrice)
    val tvValidDate: TextView = root.findViewById(R.id.tvValidDate)
    val tvViewAdditionalDetails: TextView = root.findViewById(R.id.tvViewAdditionalDetails)
    val tvTermsLink: TextView = root.findViewById(R.id.tvTermsLink)
    val useVoucherButton: Button = root.findViewById(R.id.useVoucherButton)

    /** The app bar: [container] holds the back button and the title. */
    class AppBar(val container: View) {
        val backButton: ImageButton = container.findViewById(R.id.backButton)
        val toolbarTitle: TextView = container.findViewById(R.id.toolbarTitle)
    }

    companion object {
        /**
         * The layout is inflated with no parent and is not attached, so the caller must add root
         * to a container or window itself.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): VoucherDetailBinding =
            VoucherDetailBinding(inflater.inflate(R.layout.voucher_detail, null, false))
    }
}
