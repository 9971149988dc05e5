package r5

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** View binding of the item page's favourite tooltip: its bubble ([toolTip]) and arrow ([triangle]); [variant] names the layout. */
class ItemViewInfoBinding(
    private val rootView: ConstraintLayout,
    val toolTip: ConstraintLayout,
    val container: ConstraintLayout,
    val triangle: View,
    val variant: Int,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
