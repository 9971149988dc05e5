/*
 * Inflates the how-it-works card detached, adds it to the parent only when attachToParent is true
 * and a parent exists, and then looks up the container, title and close button inside it.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.app.tgtg.R

/** The discover feed's how-it-works card (layout discover_how_does_it_work). */
class HowDoesItWorkCardBinding(
    val root: View,
    val container: LinearLayout,
    val tvTitle: TextView,
    val closeBtn: ImageView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): HowDoesItWorkCardBinding {
            val view = inflater.inflate(R.layout.discover_how_does_it_work, parent, false)
            // With a null parent and attachToParent true, the card is still built but stays
            // unattached.
            if (attachToParent) parent?.addView(view)
            return HowDoesItWorkCardBinding(
                view,
                view.findViewById(R.id.container),
                view.findViewById(R.id.tvTitle),
                view.findViewById(R.id.closeBtn),
            )
        }
    }
}
