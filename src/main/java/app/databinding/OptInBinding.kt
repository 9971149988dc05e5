/*
 * Looks up the opt-in screen's six views once, when the binding is constructed, from a root that
 * inflate creates without a parent.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.tgtg.R

/** The opt-in screen's views (layout opt_in). */
class OptInBinding(val root: View) {
    /**
     * Each !! throws NullPointerException during construction if its id is absent from the
     * inflated layout, so a missing view fails at once instead of at first use.
     */
    val btnClose: ImageView = root.findViewById(R.id.btnClose)!!
    val graphics: ConstraintLayout = root.findViewById(R.id.graphics)!!
    val title: TextView = root.findViewById(R.id.title)!!
    val description: TextView = root.findViewById(R.id.description)!!
    val btnPositive: Button = root.findViewById(R.id.btnPositive)!!
    val btnNegative: Button = root.findViewById(R.id.btnNegative)!!

    companion object {
        /**
         * Lets Java callers write OptInBinding.inflate(inflater) without going through Companion.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = OptInBinding(inflater.inflate(R.layout.opt_in, null, false))
    }
}
