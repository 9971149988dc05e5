package app.common

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.switchmaterial.SwitchMaterial

/** View binding of the browse tab's sold-out row: the switch that shows or hides sold-out items. */
class SoldOutToggleBinding(private val rootLayout: ConstraintLayout, val soldOutToggle: SwitchMaterial) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootLayout
}
