package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.app.tgtg.R

/** View binding of contact_us_receipt_item: an order's store (or item), logo and purchase date. */
class ContactUsReceiptItemBinding(val root: View) {
    val tvStoreName: TextView = root.findViewById(R.id.tvStoreName)
    val ivLogo: ImageView = root.findViewById(R.id.ivLogo)
    val tvOrderDate: TextView = root.findViewById(R.id.tvOrderDate)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ContactUsReceiptItemBinding {
            val view = inflater.inflate(R.layout.contact_us_receipt_item, parent, false)
            if (attachToParent) parent?.addView(view)
            return ContactUsReceiptItemBinding(view)
        }
    }
}
