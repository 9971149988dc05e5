/*
 * Gathers the item page's views into one value, so callers reach them by name instead of by id. It
 * stores exactly what its constructor receives and looks nothing up. The modules arrive as their
 * own custom views, and the favourite tooltip arrives as a nested binding. The root is the first
 * argument. motionLayout is a separate field holding whatever the caller passes in that position.
 */
package app.databinding

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import com.app.tgtg.activities.itemview.modules.DescriptionModuleView
import com.app.tgtg.activities.itemview.modules.ItemAddressModuleView
import com.app.tgtg.activities.itemview.modules.ItemInfoModuleView
import com.app.tgtg.activities.itemview.modules.ItemRatingModuleView
import com.app.tgtg.activities.itemview.modules.NearByStoresModuleViewExp
import com.app.tgtg.activities.itemview.modules.PackagingInfoModuleView
import com.app.tgtg.activities.itemview.modules.SoldOutStateModuleView
import com.app.tgtg.customview.FavoriteIconView
import com.app.tgtg.customview.MessageBarView
import com.app.tgtg.customview.TGTGLoadingView
import r5.ItemViewInfoBinding

/** View binding of the item page (layout item_view_view), built by ItemViewActivity from the views it looks up. */
class ItemViewBinding(
    private val rootView: MotionLayout,
    val addressView: ItemAddressModuleView,
    val bottomNav: LinearLayout,
    val bottomNavLayout: LinearLayout,
    val bottomNavShadow: ImageView,
    val bottomStatus: TextView,
    val btnPositive: Button,
    val coverImage: ImageView,
    val descriptionView: DescriptionModuleView,
    val dpTagItemDetail: View,
    val favoriteTooltip: ItemViewInfoBinding,
    val favoriteTooltipContainer: LinearLayout,
    val fomoLayout: RelativeLayout,
    val fomoTimer: TextView,
    val ibBack: ImageButton,
    val ibBackContainer: LinearLayout,
    val ibFavoriteContainer: LinearLayout,
    val ibShare: ImageButton,
    val ibShareContainer: LinearLayout,
    val itemInfo: ItemInfoModuleView,
    val itemViewFavIcon: FavoriteIconView,
    val itemViewScrollView: NestedScrollView,
    val ivStoreLogo: ImageView,
    val loadingView: TGTGLoadingView,
    val messageBar: MessageBarView,
    val motionLayout: MotionLayout,
    val nearByStoresBottomView: FrameLayout,
    val nearByStoresExpView: NearByStoresModuleViewExp,
    val nearByStoresSubView: ConstraintLayout,
    val newLabel: TextView,
    val newLabelContainer: LinearLayout,
    val packagingView: PackagingInfoModuleView,
    val ratingView: ItemRatingModuleView,
    val soldOutView: SoldOutStateModuleView,
    val status: TextView,
    val statusContainer: LinearLayout,
    val storeName: TextView,
    val tvStoreNameTop: TextView,
) : ViewBinding {
    /**
     * Narrows ViewBinding's View return type to MotionLayout, so callers can drive transitions on
     * the root without a cast. It returns the first constructor argument, not the motionLayout
     * field.
     */
    override fun getRoot(): MotionLayout = rootView
}
