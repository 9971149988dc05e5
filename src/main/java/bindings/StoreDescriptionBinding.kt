/*
 * Inflates the store header card and keeps references to its five child views, each found by id
 * once at inflation.
 */
package bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.app.tgtg.R

/** A store's header card on the discover page (layout discover_supermarket_view): name, branch, images, distance. */
class StoreDescriptionBinding(
    val root: View,
    val storeName: TextView,
    val branchName: TextView,
    val storeCoverImage: ImageView,
    val ivStoreLogo: ImageView,
    val distance: TextView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): StoreDescriptionBinding {
            // The layout is inflated with attach set to false, so inflate returns the card rather
            // than the parent. The parent still supplies layout params. With a null parent,
            // nothing is attached below.
            val view = inflater.inflate(R.layout.discover_supermarket_view, parent, false)
            if (attachToParent) parent?.addView(view)
            // Each view is found inside the card itself.
            return StoreDescriptionBinding(
                view,
                view.findViewById(R.id.storeName),
                view.findViewById(R.id.branchName),
                view.findViewById(R.id.storeCoverImage),
                view.findViewById(R.id.ivStoreLogo),
                view.findViewById(R.id.distance),
            )
        }
    }
}
