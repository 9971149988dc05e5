/*
 * Carries the redeem sheet's views exactly as its constructor receives them; it inflates and looks
 * up nothing, so the caller must resolve every view and pass it in parameter order. getRoot hands
 * back the CoordinatorLayout root so the class can stand wherever a ViewBinding is expected.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.activities.orderview.OrderRedeemer;

/**
 * View binding of an order's redeem sheet (layout order_redeem_sheet), which
 * OrderBottomSheetBindingImpl binds by hand from its include.
 */
public final class OrderRedeemSheetBinding implements ViewBinding {
    /**
     * rootView and orderBottomSheet share a type and are separate parameters; nothing here
     * requires them to be different views.
     */
    public final CoordinatorLayout rootView;
    public final LottieAnimationView animationView;
    public final LottieAnimationView animationViewStep2;
    public final TextView bigOrderIdRedeem;
    public final LinearLayout collectionConfirmedLayout;
    public final ImageView imClose;
    public final TextView infoTitle;
    public final CoordinatorLayout orderBottomSheet;
    public final RelativeLayout orderInfoView;
    /**
     * Only a reference is held; the redeem behaviour lives in OrderRedeemer itself.
     */
    public final OrderRedeemer orderRedeemer;
    public final TextView storeNameBottomSheet;
    public final Button tapToCollectBtn;
    public final LinearLayout tapToCollectView;
    public final TextView tvBottomSheetQuantityLabel;
    public final TextView tvBottomsheetItemName;
    /**
     * Typed plain View, so a caller needing a subclass method must cast it.
     */
    public final View viewRedeem;

    /**
     * Parameter order matches field order. Many parameters share a type, two LottieAnimationViews,
     * several TextViews, two LinearLayouts and two CoordinatorLayouts, so swapping two of the same
     * type compiles and only shows up as wrong views at run time.
     */
    public OrderRedeemSheetBinding(CoordinatorLayout rootView, LottieAnimationView animationView,
            LottieAnimationView animationViewStep2, TextView bigOrderIdRedeem,
            LinearLayout collectionConfirmedLayout, ImageView imClose, TextView infoTitle,
            CoordinatorLayout orderBottomSheet, RelativeLayout orderInfoView, OrderRedeemer orderRedeemer,
            TextView storeNameBottomSheet, Button tapToCollectBtn, LinearLayout tapToCollectView,
            TextView tvBottomSheetQuantityLabel, TextView tvBottomsheetItemName, View viewRedeem) {
        this.rootView = rootView;
        this.animationView = animationView;
        this.animationViewStep2 = animationViewStep2;
        this.bigOrderIdRedeem = bigOrderIdRedeem;
        this.collectionConfirmedLayout = collectionConfirmedLayout;
        this.imClose = imClose;
        this.infoTitle = infoTitle;
        this.orderBottomSheet = orderBottomSheet;
        this.orderInfoView = orderInfoView;
        this.orderRedeemer = orderRedeemer;
        this.storeNameBottomSheet = storeNameBottomSheet;
        this.tapToCollectBtn = tapToCollectBtn;
        this.tapToCollectView = tapToCollectView;
        this.tvBottomSheetQuantityLabel = tvBottomSheetQuantityLabel;
        this.tvBottomsheetItemName = tvBottomsheetItemName;
        this.viewRedeem = viewRedeem;
    }

    @Override
    public CoordinatorLayout getRoot() {
        // Returns the view passed as rootView, not orderBottomSheet, even though both are
        // CoordinatorLayouts.
        return rootView;
    }
}
