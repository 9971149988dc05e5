package databinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import bindings.DynamicPricingTagBinding
import com.app.tgtg.customview.FavoriteIconView

/**
 * View binding of the discover store card (layout discover_store_view), under the names that
 * app.discover.bucket.DiscoverStoreView reads; it passes the views in the layout's order.
 */
class ItemCardBinding(
    val root: CardView,
    val cardView: CardView,
    val distance: TextView,
    val distanceSeparator: View,
    val dpTagView: DynamicPricingTagBinding,
    val dynamicPricingImageView: AppCompatImageView,
    val favIcon: FavoriteIconView,
    val gradient: LinearLayout,
    val infoLayout: ConstraintLayout,
    val itemName: TextView,
    val itemRating: TextView,
    val ivStoreLogo: ImageView,
    val pickupTime: TextView,
    val price: TextView,
    val ratingIcon: ImageView,
    val space: View,
    val statusNewLayout: LinearLayout,
    val stockLayout: LinearLayout,
    val storeCoverImage: ImageView,
    val storeName: TextView,
    val tvStatus: TextView,
    val tvStatusNew: TextView,
)
