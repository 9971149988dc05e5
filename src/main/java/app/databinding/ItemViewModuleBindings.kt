/*
 * Binds three item page modules, the description, the info card and the rating, to typed views.
 * Each bind casts the given view to LinearLayout as the root and then fetches every child through
 * required. A layout that lacks any of these ids therefore fails at bind time with that id's
 * resource name, instead of failing later on a null view.
 */
package app.databinding

import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.app.tgtg.R

/**
 * Returns the child with this id, or throws NullPointerException whose message carries the id's
 * full resource name from getResourceName. The generic cast is unchecked, so a view of the wrong
 * type fails with ClassCastException where the result is passed on.
 */
private fun <T : View> View.required(id: Int): T = ViewBindings.findChildViewById<T>(this, id)
    ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

/** View binding of the item page's description module (layout item_view_description). */
class DescriptionBinding(
    private val rootView: LinearLayout,
    val titleText: TextView,
    val descriptionText: TextView,
    val tagContainer: LinearLayout,
    val toggleView: View,
    val toggleButton: Button,
) : ViewBinding {
    // Narrowed to LinearLayout, the same object that bind cast.
    override fun getRoot(): LinearLayout = rootView

    // The arguments are evaluated left to right, so a root that is not a LinearLayout throws
    // ClassCastException before any child is looked up.
    companion object {
        @JvmStatic
        fun bind(view: View): DescriptionBinding = DescriptionBinding(
            view as LinearLayout, view.required(R.id.titleText), view.required(R.id.descriptionText),
            view.required(R.id.tagContainer), view.required(R.id.toggleView), view.required(R.id.toggleButton),
        )
    }
}

/** View binding of the item page's info card (layout item_view_info). */
class ItemInfoBinding(
    private val rootView: LinearLayout,
    val itemName: TextView,
    val tvPrice: TextView,
    val tvOldPrice: TextView,
    val ivDynamicPricingAnimated: LottieAnimationView,
    val llRating: LinearLayout,
    val itemRating: TextView,
    val itemRatingCount: TextView,
    val tvNoRating: TextView,
    val timeInfoLayout: LinearLayout,
    val collectText: TextView,
    val pickupDay: TextView,
    val pickupTime: TextView,
    val infoButton: ImageButton,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    /**
     * All thirteen children, from itemName to infoButton, are required, so a layout without any
     * one of them, such as the rating row, cannot be bound.
     */
    companion object {
        @JvmStatic
        fun bind(view: View): ItemInfoBinding = ItemInfoBinding(
            view as LinearLayout, view.required(R.id.itemName), view.required(R.id.tvPrice), view.required(R.id.tvOldPrice),
            view.required(R.id.ivDynamicPricingAnimated), view.required(R.id.llRating), view.required(R.id.itemRating),
            view.required(R.id.itemRatingCount), view.required(R.id.tvNoRating), view.required(R.id.timeInfoLayout),
            view.required(R.id.collectText), view.required(R.id.pickupDay), view.required(R.id.pickupTime),
            view.required(R.id.infoButton),
        )
    }
}

/** View binding of the item page's rating module (layout item_view_item_rating): its title and badge row. */
class ItemRatingBinding(
    private val rootView: LinearLayout,
    val titleText: TextView,
    val ratingContainer: LinearLayout,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    /**
     * Only the title and the badge row are required; whatever fills ratingContainer is added
     * elsewhere.
     */
    companion object {
        @JvmStatic
        fun bind(view: View): ItemRatingBinding =
            ItemRatingBinding(view as LinearLayout, view.required(R.id.titleText), view.required(R.id.ratingContainer))
    }
}
