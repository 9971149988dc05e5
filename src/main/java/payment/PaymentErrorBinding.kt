package payment

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** View binding of the store page's address row (layout store_view_address); [variant] 14 names that layout. */
class PaymentErrorBinding(
    private val rootView: RelativeLayout,
    val directionsBtn: ConstraintLayout,
    val ivAddress: ImageView,
    val tvAddress: TextView,
    val tvClick: TextView,
    val view: View,
    val variant: Int,
) : ViewBinding {
    override fun getRoot(): RelativeLayout = rootView
}
