/*
 * Holds the row's child views, looked up once by id when the holder is built, so that each bind
 * reuses them. Every field is @JvmField and reads as a plain Java field. Each lookup is assigned
 * to a non-null type, so a layout without one of these ids fails as soon as the holder is
 * constructed.
 */
package app.browse.item

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.app.tgtg.R
import com.app.tgtg.customview.FavoriteIconView

class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    @JvmField
    val coverImage: ImageView = view.findViewById(R.id.ivStoreCoverImage)

    @JvmField
    val distance: TextView = view.findViewById(R.id.distance)

    @JvmField
    val distanceSeparator: View = view.findViewById(R.id.distanceSeparator)

    @JvmField
    val space: View = view.findViewById(R.id.space)

    @JvmField
    val favIcon: FavoriteIconView = view.findViewById(R.id.favIcon)

    @JvmField
    val gradient: LinearLayout = view.findViewById(R.id.gradient)

    @JvmField
    val itemName: TextView = view.findViewById(R.id.itemName)

    @JvmField
    val logoImage: ImageView = view.findViewById(R.id.ivStoreLogo)

    @JvmField
    val newLabel: TextView = view.findViewById(R.id.tvNew)

    @JvmField
    val oldPrice: TextView = view.findViewById(R.id.tvOldPrice)

    @JvmField
    val price: TextView = view.findViewById(R.id.tvPrice)

    @JvmField
    val ratingIcon: ImageView = view.findViewById(R.id.ratingIcon)

    /**
     * This view's id is itemRating, and the delegate also names its local copy itemRating.
     */
    @JvmField
    val ratingText: TextView = view.findViewById(R.id.itemRating)

    /**
     * rootView is the inflated row itself, used by the delegate for context and the screen-reader
     * description.
     */
    @JvmField
    val rootView: View = view

    @JvmField
    val stockLayout: LinearLayout = view.findViewById(R.id.stockLayout)

    @JvmField
    val stockText: TextView = view.findViewById(R.id.tvStockText)

    @JvmField
    val storeName: TextView = view.findViewById(R.id.storeName)

    @JvmField
    val pickupTimes: TextView = view.findViewById(R.id.tvPickupTimes)

    /**
     * The delegate shows this image only when the item has dynamicPriceInfo.
     */
    @JvmField
    val compatImageView: AppCompatImageView = view.findViewById(R.id.dynamicPricingImageView)

    @JvmField
    val dpTagLayout: ConstraintLayout = view.findViewById(R.id.dpTagItemList)
}
