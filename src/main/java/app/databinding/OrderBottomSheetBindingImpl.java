/*
 * Binds an order screen: a coordinator layout with a toolbar, a list, a dim overlay, tooltips and
 * an included redeem bottom sheet. The constructor maps nine slots and binds the toolbar and the
 * bottom sheet through their own lookups. It then passes everything to BaseRecyclerBinding, tags
 * itself on the root and schedules a rebind. bindOrderBottomSheet checks each required child view
 * in turn, and it either builds an OrderRedeemSheetBinding or throws with the first id it could
 * not find. There are no variables or observed fields, so executeBindings only clears the dirty
 * flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.R;
import com.app.tgtg.activities.orderview.OrderRedeemer;

public final class OrderBottomSheetBindingImpl extends BaseRecyclerBinding {

    /**
     * Slots 0 and 1 are not in this table; the constructor reads them as the CoordinatorLayout and
     * a RelativeLayout, whose tags it clears.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.orderBottomSheet, 3);
        sViewsWithIds.put(R.id.rlLayout, 4);
        sViewsWithIds.put(R.id.rvOrder, 5);
        sViewsWithIds.put(R.id.dimView, 6);
        sViewsWithIds.put(R.id.copiedTooltip, 7);
        sViewsWithIds.put(R.id.tooltip, 8);
    }

    public OrderBottomSheetBindingImpl(View root) {
        // Nine slots is the highest index used, 8, plus one.
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 9, null, sViewsWithIds));
    }

    private OrderBottomSheetBindingImpl(View root, Object[] bindings) {
        // Slot 2 goes through filter.FilterState.bind only when it is present, otherwise null.
        // Slot 3 goes through bindOrderBottomSheet, which can throw before the base constructor
        // runs.
        super(
                null,
                root,
                (TextView) bindings[7],
                (ImageView) bindings[6],
                bindOrderBottomSheet(bindings[3]),
                (CoordinatorLayout) bindings[0],
                (LinearLayout) bindings[4],
                (RecyclerView) bindings[5],
                bindings[2] != null ? filter.FilterState.bind((View) bindings[2]) : null,
                (LinearLayout) bindings[8]);
        // -1 sets every dirty bit until invalidateAll below overwrites it with 0x1.
        this.mDirtyFlags = -1L;

        ((RelativeLayout) bindings[1]).setTag(null);
        // Clears the tag on the CoordinatorLayout held by the base class, the view taken from slot
        // 0.
        super.coordinatorLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);

        // Marks the binding dirty and calls requestRebind before the constructor returns.
        invalidateAll();
    }

    // Binds the included bottom sheet; a missing child view fails with the id of the first one not found.
    private static OrderRedeemSheetBinding bindOrderBottomSheet(Object bottomSheet) {
        // A null slot means the included sheet was not in the hierarchy, so the base receives null
        // instead of an exception.
        if (bottomSheet == null) {
            return null;
        }
        View rootView = (View) bottomSheet;
        // id always holds the view about to be looked up. For example, if animationView and
        // animationViewStep2 are found but bigOrderIdRedeem is not, id is still
        // R.id.bigOrderIdRedeem when the message is built.
        int id = R.id.animationView;
        // Every break out of this labeled block skips the return and falls through to the throw
        // below.
        missingId: {
            LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, R.id.animationView);
            if (animationView == null) {
                break missingId;
            }
            id = R.id.animationViewStep2;
            LottieAnimationView animationViewStep2 = (LottieAnimationView) ViewBindings.findChildViewById(rootView,
                    R.id.animationViewStep2);
            if (animationViewStep2 == null) {
                break missingId;
            }
            id = R.id.bigOrderIdRedeem;
            TextView bigOrderIdRedeem = (TextView) ViewBindings.findChildViewById(rootView, R.id.bigOrderIdRedeem);
            if (bigOrderIdRedeem == null) {
                break missingId;
            }
            id = R.id.collectionConfirmedLayout;
            LinearLayout collectionConfirmedLayout = (LinearLayout) ViewBindings.findChildViewById(rootView,
                    R.id.collectionConfirmedLayout);
            if (collectionConfirmedLayout == null) {
                break missingId;
            }
            id = R.id.imClose;
            ImageView imClose = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imClose);
            if (imClose == null) {
                break missingId;
            }
            id = R.id.infoTitle;
            TextView infoTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.infoTitle);
            if (infoTitle == null) {
                break missingId;
            }
            // The cast assumes the sheet root is a CoordinatorLayout. A root of another type fails
            // here with ClassCastException instead of the missing-view message.
            CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;
            id = R.id.orderInfoView;
            RelativeLayout orderInfoView = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.orderInfoView);
            if (orderInfoView == null) {
                break missingId;
            }
            id = R.id.orderRedeemer;
            OrderRedeemer orderRedeemer = (OrderRedeemer) ViewBindings.findChildViewById(rootView, R.id.orderRedeemer);
            if (orderRedeemer == null) {
                break missingId;
            }
            id = R.id.storeNameBottomSheet;
            TextView storeNameBottomSheet = (TextView) ViewBindings.findChildViewById(rootView, R.id.storeNameBottomSheet);
            if (storeNameBottomSheet == null) {
                break missingId;
            }
            id = R.id.tapToCollectBtn;
            Button tapToCollectBtn = (Button) ViewBindings.findChildViewById(rootView, R.id.tapToCollectBtn);
            if (tapToCollectBtn == null) {
                break missingId;
            }
            id = R.id.tapToCollectView;
            LinearLayout tapToCollectView = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.tapToCollectView);
            if (tapToCollectView == null) {
                break missingId;
            }
            id = R.id.tvBottomSheetQuantityLabel;
            TextView tvBottomSheetQuantityLabel = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvBottomSheetQuantityLabel);
            if (tvBottomSheetQuantityLabel == null) {
                break missingId;
            }
            id = R.id.tvBottomsheetItemName;
            TextView tvBottomsheetItemName = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvBottomsheetItemName);
            if (tvBottomsheetItemName == null) {
                break missingId;
            }
            id = R.id.viewRedeem;
            // Looked up as a plain View, so a view of any type with this id passes the check.
            View viewRedeem = ViewBindings.findChildViewById(rootView, R.id.viewRedeem);
            if (viewRedeem == null) {
                break missingId;
            }
            // rootLayout is passed twice, once as the binding root and once as a named view field.
            return new OrderRedeemSheetBinding(rootLayout, animationView, animationViewStep2, bigOrderIdRedeem,
                    collectionConfirmedLayout, imClose, infoTitle, rootLayout, orderInfoView, orderRedeemer,
                    storeNameBottomSheet, tapToCollectBtn, tapToCollectView, tvBottomSheetQuantityLabel,
                    tvBottomsheetItemName, viewRedeem);
        }
        // Reached only through a break. getResourceName turns the id into its full
        // package:type/name form for the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // One bit suffices because no variable or observed field can dirty this binding.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing depends on the flags, so a pass only clears them and hasPendingBindings
            // turns false.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
