/*
 * Holds the discover page's views as constructor values and looks nothing up itself, so whoever
 * builds it must pass views already found in the inflated layout. The panic-message and
 * verify-email banners come as nested bindings rather than plain views.
 */
package app.databinding

import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.activities.tabmepage.loyaltycard.LoyaltyCardView
import com.app.tgtg.customview.DiscoverLocationView
import com.app.tgtg.customview.GenericErrorView
import com.app.tgtg.customview.MessageBarView
import com.app.tgtg.customview.SearchAndFilterView
import com.app.tgtg.customview.TGTGLoadingView
import com.google.android.material.appbar.AppBarLayout

/** The views of the discover page (layout discover_fragment), with its panic and verify-email banners. */
class DiscoverFragmentBinding(
    val rootLayout: CoordinatorLayout,
    val topToolbar: AppBarLayout,
    val bucketListRecyclerView: RecyclerView,
    val cvLoyaltyBanner: LoyaltyCardView,
    val container: View,
    val discoverMessageBar: MessageBarView,
    val errorView: GenericErrorView,
    val floatingHeaderLayout: ConstraintLayout,
    val loadingProgressBar: TGTGLoadingView,
    val locationView: DiscoverLocationView,
    val loyaltyCardViewBanner: FrameLayout,
    val panicMessageView: PanicMessageBinding,
    val searchBottomView: FrameLayout,
    val searchPlusFilterView: SearchAndFilterView,
    val verifyEmailView: VerifyEmailBinding,
) {
    /**
     * A getter over rootLayout, so root and rootLayout always name the same view.
     */
    val root: CoordinatorLayout get() = rootLayout
}
