package j5

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** View binding of the purchase success screen (layout purchase_success_view); [layout] is the binding's layout number. */
class AnimatedViewHolder(
    private val rootView: ConstraintLayout,
    val animationView: View,
    val btnNegative: View,
    val btnPositive: View,
    val description: View,
    val image: View,
    val rootLayout: View,
    val sharingLayout: View,
    val title: View,
    val tvHashTag: View,
    val layout: Int
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
