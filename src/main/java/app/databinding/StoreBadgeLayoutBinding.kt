package app.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.app.tgtg.R

/** View binding of store_badge_layout: a store badge's icon, label and title. */
class StoreBadgeLayoutBinding(val root: View) {
    val imBadgeIcon: ImageView = root.findViewById(R.id.imBadgeIcon)
    val tvBadgeLabel: TextView = root.findViewById(R.id.tvBadgeLabel)
    val tvCategoryTitle: TextView = root.findViewById(R.id.tvCategoryTitle)

    companion object {
        @JvmStatic
        fun bind(view: View): StoreBadgeLayoutBinding = StoreBadgeLayoutBinding(view)
    }
}
