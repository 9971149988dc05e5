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
    /** distance */
    val titleText: TextView,
    /** distanceSeparator */
    val notificationToggleFour: View,
    /** dpTagView */
    val dailyReminderFive: DynamicPricingTagBinding,
    /** dynamicPricingImageView */
    val dailyReminderSix: AppCompatImageView,
    val favIcon: FavoriteIconView,
    /** gradient */
    val linearOne: LinearLayout,
    val infoLayout: ConstraintLayout,
    /** itemName */
    val subtitleText: TextView,
    /** itemRating */
    val summaryText: TextView,
    /** ivStoreLogo */
    val notificationToggleFive: ImageView,
    /** pickupTime */
    val notificationToggleTwo: TextView,
    /** price */
    val dailyReminderOne: TextView,
    /** ratingIcon */
    val dailyReminderSeven: ImageView,
    /** space */
    val dailyReminderFour: View,
    /** statusNewLayout */
    val linearTwo: LinearLayout,
    /** stockLayout */
    val linearThree: LinearLayout,
    /** storeCoverImage */
    val dailyReminderEight: ImageView,
    /** storeName */
    val dailyReminderTwo: TextView,
    /** tvStatus */
    val dailyReminderThree: TextView,
    val tvStatusNew: TextView,
)
