/*
 * Groups the store description section's views under one object whose getRoot returns the
 * ConstraintLayout it was given. Every view, and layout, comes in through the constructor, so
 * nothing is looked up or inflated here.
 */
package storebinding

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** View binding of the store page's description section (layout store_view_description); [layout] 9 names that layout. */
class StoreDescriptionBinding(
    private val rootView: ConstraintLayout,
    val badgeLayout: LinearLayout,
    val badgeSeparator: View,
    val description: TextView,
    val descriptionMapViewContainer: FrameLayout,
    val mealSavedLayout: LinearLayout,
    val monthOnPlatformLayout: LinearLayout,
    val onClickLayout: View,
    val title: TextView,
    val layout: Int,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
