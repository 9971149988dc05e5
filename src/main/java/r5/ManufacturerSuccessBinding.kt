/*
 * Holds the success screen's views as fields, so callers reach them without lookups. Every child
 * is typed only as View, so anything beyond View's methods needs a cast.
 */
package r5

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** View binding of the parcel purchase success screen (layout purchase_success_manufacturer_view). */
class ManufacturerSuccessBinding(
    private val rootView: ConstraintLayout,
    val animationView: View,
    val bottomAnimation: View,
    val bottomhalf: View,
    val btnBrowseParcels: View,
    val fullImage: View,
    val image: View,
    val rootLayout: View,
    val splitImage: View,
    val textLayout: View,
    val topAnimation: View,
    val tophalfImage: View,
    val tvSubTitle: View,
    val tvTitle: View
) : ViewBinding {
    /**
     * Narrows ViewBinding's root to ConstraintLayout.
     */
    override fun getRoot(): ConstraintLayout = rootView
}
