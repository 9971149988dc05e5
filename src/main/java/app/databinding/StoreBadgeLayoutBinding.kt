/*
 * Binds one store badge by checked lookup: bind casts the root to LinearLayout and fetches the
 * icon, label and category title through ViewBindings.findChildViewById, which searches below the
 * root but never matches the root itself.
 */
package app.databinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.app.tgtg.R

/** View binding of one store badge (layout store_badge_layout). */
class StoreBadgeLayoutBinding(
    private val rootView: LinearLayout,
    val imBadgeIcon: ImageView,
    val tvBadgeLabel: TextView,
    val tvCategoryTitle: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * A missing id throws NullPointerException naming the resource, so a layout lacking any of
         * the three views fails in bind rather than later. T comes from the parameter it fills, so
         * a view of the wrong class fails with ClassCastException at the call.
         */
        private fun <T : View> View.find(id: Int): T = ViewBindings.findChildViewById<T>(this, id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        /**
         * Arguments are evaluated left to right, so a non-LinearLayout root throws
         * ClassCastException before any child lookup runs.
         */
        @JvmStatic
        fun bind(view: View): StoreBadgeLayoutBinding = StoreBadgeLayoutBinding(
            view as LinearLayout, view.find(R.id.imBadgeIcon), view.find(R.id.tvBadgeLabel), view.find(R.id.tvCategoryTitle),
        )
    }
}
