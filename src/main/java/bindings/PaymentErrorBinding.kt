package bindings

import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView

/** View binding of the payment error dialog (layout payment_error); [layout] is the binding's layout number. */
class PaymentErrorBinding(
    private val rootView: ConstraintLayout,
    val description: TextView,
    val errorImage: LottieAnimationView,
    val guide50: Guideline,
    val okBtn: Button,
    val title: TextView,
    val layout: Int
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
