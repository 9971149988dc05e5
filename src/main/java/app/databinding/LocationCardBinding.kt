/*
 * Inflates the location card detached and adds it to the parent only when attachToParent is true
 * and a parent exists; the binding keeps just the root.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.app.tgtg.R

/** The discover feed's location card (layout discover_location_card). */
class LocationCardBinding(val root: View) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LocationCardBinding {
            val view = inflater.inflate(R.layout.discover_location_card, parent, false)
            if (attachToParent) parent?.addView(view)
            return LocationCardBinding(view)
        }
    }
}
