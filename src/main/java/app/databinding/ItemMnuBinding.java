/*
 * Binds an item detail layout whose root is a MotionLayout. The public constructor collects 31
 * view slots through mapBindings, and the private constructor hands 21 of them to
 * MotionLayoutBinding, together with two bindings built from the included layouts in slots 3 and
 * 2. Each helper returns null when its include is absent; otherwise it checks every child it
 * expects, throws on the first one missing, and builds a ModularContentBinding or
 * RegularContentBinding from a subset of them. The binding has no variables: dirtyFlags is set by
 * invalidateAll and cleared by executeBindings, and hasPendingBindings reports whether it is
 * nonzero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;
import com.app.tgtg.customview.ExpandableTextView;
import com.app.tgtg.customview.TGTGLoadingView;

public final class ItemMnuBinding extends MotionLayoutBinding {
    /**
     * Id-to-slot map read by the public constructor. The static block that fills it stands below
     * the constructors but runs when the class is initialised, so the map is ready before any
     * instance is built.
     */
    public static final SparseIntArray viewIndexMap;
    public long dirtyFlags;

    public ItemMnuBinding(View root) {
        // 31 slots cover indices 0 to 30, the highest value in viewIndexMap. Slot 1 has no id
        // entry, so mapBindings fills it from its generated view tag.
        this(root, ViewDataBinding.mapBindings(null, root, 31, null, viewIndexMap));
    }

    private ItemMnuBinding(View root, Object[] bindings) {
        // Slots 1, 5, 6, 8, 16, 18, 26 and 27 are collected but not passed on. Both helper calls
        // run as arguments before the superclass constructor. A missing include yields null, while
        // an include that lacks a child throws out of this constructor, so no binding object is
        // produced.
        super(null, root,
                (FrameLayout) bindings[9],
                (LinearLayout) bindings[28],
                (LinearLayout) bindings[24],
                (ImageView) bindings[25],
                (Button) bindings[29],
                (ImageView) bindings[4],
                (LinearLayout) bindings[12],
                (LinearLayout) bindings[11],
                (TextView) bindings[15],
                (LinearLayout) bindings[19],
                (ImageButton) bindings[20],
                (LinearLayout) bindings[21],
                (ImageButton) bindings[22],
                (TextView) bindings[17],
                (NestedScrollView) bindings[23],
                (TGTGLoadingView) bindings[30],
                bindModularContent(bindings[3]),
                bindRegularContent(bindings[2]),
                (MotionLayout) bindings[0],
                (TextView) bindings[10],
                (LinearLayout) bindings[7],
                (ImageView) bindings[13],
                (ImageView) bindings[14]);
        // -1 marks every bit dirty; invalidateAll below narrows it to 1 and schedules the first
        // executeBindings.
        this.dirtyFlags = -1L;
        ((LinearLayout) bindings[1]).setTag(null);
        // Clears the generated tags on slot 1 and on the superclass's motionLayout view, so the
        // views no longer carry the markers that mapBindings used to find them.
        motionLayout.setTag(null);
        // Registers this binding on the root under R.id.dataBinding, so lookups through the data
        // binding library return it rather than binding the view again.
        root.setTag(com.app.tgtg.R.id.dataBinding, this);
        invalidateAll();
    }

    static {
        // Slots 0 and 1 are not listed here: slot 0 is the root and slot 1 comes from a view tag.
        // Every value here must stay below the 31 passed to mapBindings.
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(com.app.tgtg.R.id.mainContentRegular, 2);
        viewIndexMap.put(com.app.tgtg.R.id.mainContentModular, 3);
        viewIndexMap.put(com.app.tgtg.R.id.coverImageMnu, 4);
        viewIndexMap.put(com.app.tgtg.R.id.imageOverlayMnu, 5);
        viewIndexMap.put(com.app.tgtg.R.id.collapsibleBottomShadowMnu, 6);
        viewIndexMap.put(com.app.tgtg.R.id.tagLayout, 7);
        viewIndexMap.put(com.app.tgtg.R.id.statusContainerMnu, 8);
        viewIndexMap.put(com.app.tgtg.R.id.badgeContainer, 9);
        viewIndexMap.put(com.app.tgtg.R.id.statusMnu, 10);
        viewIndexMap.put(com.app.tgtg.R.id.dietContainerMnu, 11);
        viewIndexMap.put(com.app.tgtg.R.id.dietContainer, 12);
        viewIndexMap.put(com.app.tgtg.R.id.tagLeaf1, 13);
        viewIndexMap.put(com.app.tgtg.R.id.tagLeaf2, 14);
        viewIndexMap.put(com.app.tgtg.R.id.dietMnuTv, 15);
        viewIndexMap.put(com.app.tgtg.R.id.topNamesLayoutMnu, 16);
        viewIndexMap.put(com.app.tgtg.R.id.itemNameTopTvMnu, 17);
        viewIndexMap.put(com.app.tgtg.R.id.spacerMnu, 18);
        viewIndexMap.put(com.app.tgtg.R.id.ibBackContainerMnu, 19);
        viewIndexMap.put(com.app.tgtg.R.id.ibBackMnu, 20);
        viewIndexMap.put(com.app.tgtg.R.id.ibShareContainerMnu, 21);
        viewIndexMap.put(com.app.tgtg.R.id.ibShareMnu, 22);
        viewIndexMap.put(com.app.tgtg.R.id.itemViewScrollViewMnu, 23);
        viewIndexMap.put(com.app.tgtg.R.id.bottomNavMnu, 24);
        viewIndexMap.put(com.app.tgtg.R.id.bottomNavShadowMnu, 25);
        viewIndexMap.put(com.app.tgtg.R.id.fomoLayout, 26);
        viewIndexMap.put(com.app.tgtg.R.id.fomoTimer, 27);
        viewIndexMap.put(com.app.tgtg.R.id.bottomNavLayoutMnu, 28);
        viewIndexMap.put(com.app.tgtg.R.id.btnPositiveMnu, 29);
        viewIndexMap.put(com.app.tgtg.R.id.loadingView, 30);
    }

    // Binds the included modular content; null when the layout has none, throws when a required child is missing.
    private static ModularContentBinding bindModularContent(Object included) {
        if (included == null) {
            return null;
        }
        View view = (View) included;
        int id;
        // The labelled block gives every lookup one shared failure exit. Each failed lookup breaks
        // out while id still names the child that failed, so the exception below reports that
        // child. For example, if the barrier is found but descriptionTv is not, id holds
        // R.id.descriptionTv when the break happens.
        missing: {
            // Some children, such as this barrier, are only checked for presence and are not
            // stored in the resulting binding.
            id = R.id.barrier;
            if ((Barrier) ViewBindings.findChildViewById(view, R.id.barrier) == null) {
                break missing;
            }
            id = R.id.descriptionTv;
            ExpandableTextView descriptionTv = (ExpandableTextView) ViewBindings.findChildViewById(view, R.id.descriptionTv);
            if (descriptionTv == null) {
                break missing;
            }
            id = R.id.faqItemLayout;
            LinearLayout faqItemLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.faqItemLayout);
            if (faqItemLayout == null) {
                break missing;
            }
            id = R.id.faqTitleTv;
            TextView faqTitleTv = (TextView) ViewBindings.findChildViewById(view, R.id.faqTitleTv);
            if (faqTitleTv == null) {
                break missing;
            }
            id = R.id.itemDetailsNameTvMnu;
            TextView itemDetailsNameTv = (TextView) ViewBindings.findChildViewById(view, R.id.itemDetailsNameTvMnu);
            if (itemDetailsNameTv == null) {
                break missing;
            }
            // The include's own root must be a LinearLayout. This cast runs only after the first
            // five children are found, so a root of another type with all of them present ends in
            // ClassCastException, not the missing-view message.
            LinearLayout contentLayout = (LinearLayout) view;
            id = R.id.priceLayout;
            if ((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.priceLayout) == null) {
                break missing;
            }
            id = R.id.retailLayout;
            if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.retailLayout) == null) {
                break missing;
            }
            id = R.id.retailTv;
            if ((TextView) ViewBindings.findChildViewById(view, R.id.retailTv) == null) {
                break missing;
            }
            id = R.id.seeSmellTasteIv;
            ImageView seeSmellTasteIv = (ImageView) ViewBindings.findChildViewById(view, R.id.seeSmellTasteIv);
            if (seeSmellTasteIv == null) {
                break missing;
            }
            // The four separators and the space are looked up as plain views, since only their
            // presence is checked.
            id = R.id.separator0;
            if (ViewBindings.findChildViewById(view, R.id.separator0) == null) {
                break missing;
            }
            id = R.id.separator100;
            if (ViewBindings.findChildViewById(view, R.id.separator100) == null) {
                break missing;
            }
            id = R.id.separator33;
            if (ViewBindings.findChildViewById(view, R.id.separator33) == null) {
                break missing;
            }
            id = R.id.separator66;
            if (ViewBindings.findChildViewById(view, R.id.separator66) == null) {
                break missing;
            }
            id = R.id.space;
            if (ViewBindings.findChildViewById(view, R.id.space) == null) {
                break missing;
            }
            id = R.id.surpriseMiniIndicatorHigh;
            // The three indicator frames and their surrounding layout are kept for the binding,
            // unlike the delivery title, item title and surprise views checked just before and
            // after.
            FrameLayout indicatorHigh = (FrameLayout) ViewBindings.findChildViewById(view, R.id.surpriseMiniIndicatorHigh);
            if (indicatorHigh == null) {
                break missing;
            }
            id = R.id.surpriseMiniIndicatorLow;
            FrameLayout indicatorLow = (FrameLayout) ViewBindings.findChildViewById(view, R.id.surpriseMiniIndicatorLow);
            if (indicatorLow == null) {
                break missing;
            }
            id = R.id.surpriseMiniIndicatorMedium;
            FrameLayout indicatorMedium = (FrameLayout) ViewBindings.findChildViewById(view, R.id.surpriseMiniIndicatorMedium);
            if (indicatorMedium == null) {
                break missing;
            }
            id = R.id.surpriseMiniLayout;
            ConstraintLayout surpriseMiniLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.surpriseMiniLayout);
            if (surpriseMiniLayout == null) {
                break missing;
            }
            id = R.id.tvDeliveryTimeTitle;
            if ((TextView) ViewBindings.findChildViewById(view, R.id.tvDeliveryTimeTitle) == null) {
                break missing;
            }
            id = R.id.tvDeliveryTimeValue;
            TextView deliveryTimeValueTv = (TextView) ViewBindings.findChildViewById(view, R.id.tvDeliveryTimeValue);
            if (deliveryTimeValueTv == null) {
                break missing;
            }
            id = R.id.tvItemCount;
            TextView itemCountTv = (TextView) ViewBindings.findChildViewById(view, R.id.tvItemCount);
            if (itemCountTv == null) {
                break missing;
            }
            id = R.id.tvItemTitle;
            if ((TextView) ViewBindings.findChildViewById(view, R.id.tvItemTitle) == null) {
                break missing;
            }
            id = R.id.tvOldPriceMnu;
            TextView oldPriceTv = (TextView) ViewBindings.findChildViewById(view, R.id.tvOldPriceMnu);
            if (oldPriceTv == null) {
                break missing;
            }
            id = R.id.tvPriceMnu;
            TextView priceTv = (TextView) ViewBindings.findChildViewById(view, R.id.tvPriceMnu);
            if (priceTv == null) {
                break missing;
            }
            id = R.id.tvSurpriseIv;
            if ((ImageView) ViewBindings.findChildViewById(view, R.id.tvSurpriseIv) == null) {
                break missing;
            }
            id = R.id.tvSurpriseTitle;
            if ((TextView) ViewBindings.findChildViewById(view, R.id.tvSurpriseTitle) == null) {
                break missing;
            }
            // The 15 arguments must follow the ModularContentBinding constructor's order.
            // contentLayout appears twice, once as the binding's root and once as a named field.
            return new ModularContentBinding(contentLayout, descriptionTv, faqItemLayout, faqTitleTv,
                    itemDetailsNameTv, contentLayout, seeSmellTasteIv, indicatorHigh,
                    indicatorLow, indicatorMedium, surpriseMiniLayout, deliveryTimeValueTv,
                    itemCountTv, oldPriceTv, priceTv);
        }
        // Reached only through a break, with id naming the first missing child; getResourceName
        // turns that numeric id into its package:type/name form for the message.
        String resourceName = view.getResources().getResourceName(id);
        // The NullPointerException propagates through the ItemMnuBinding constructor, so an
        // incomplete include stops construction instead of yielding a binding with null fields.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // Binds the included regular content; null when the layout has none, throws when a required child is missing.
    private static RegularContentBinding bindRegularContent(Object included) {
        if (included == null) {
            return null;
        }
        View view = (View) included;
        int id;
        // Works like the modular helper, with the same single failure exit and id tracking, but
        // checks the regular include's children: count, level and parcel views, and two
        // separators.
        missing: {
            id = R.id.countLayout;
            if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.countLayout) == null) {
                break missing;
            }
            id = R.id.deliveryTimeTv;
            TextView deliveryTimeTv = (TextView) ViewBindings.findChildViewById(view, R.id.deliveryTimeTv);
            if (deliveryTimeTv == null) {
                break missing;
            }
            id = R.id.descriptionTv;
            ExpandableTextView descriptionTv = (ExpandableTextView) ViewBindings.findChildViewById(view,
                    R.id.descriptionTv);
            if (descriptionTv == null) {
                break missing;
            }
            id = R.id.faqItemLayout;
            LinearLayout faqItemLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.faqItemLayout);
            if (faqItemLayout == null) {
                break missing;
            }
            id = R.id.faqTitleTv;
            TextView faqTitleTv = (TextView) ViewBindings.findChildViewById(view, R.id.faqTitleTv);
            if (faqTitleTv == null) {
                break missing;
            }
            id = R.id.highTv;
            if ((TextView) ViewBindings.findChildViewById(view, R.id.highTv) == null) {
                break missing;
            }
            id = R.id.itemCountTvMnu;
            TextView itemCountTv = (TextView) ViewBindings.findChildViewById(view, R.id.itemCountTvMnu);
            if (itemCountTv == null) {
                break missing;
            }
            id = R.id.itemDetailsNameTvMnu;
            TextView itemDetailsNameTv = (TextView) ViewBindings.findChildViewById(view, R.id.itemDetailsNameTvMnu);
            if (itemDetailsNameTv == null) {
                break missing;
            }
            id = R.id.lowTv;
            if ((TextView) ViewBindings.findChildViewById(view, R.id.lowTv) == null) {
                break missing;
            }
            // As in the modular helper, the root is cast only after several children are found,
            // here the first nine.
            LinearLayout contentLayout = (LinearLayout) view;
            id = R.id.parcelIv;
            ImageView parcelIv = (ImageView) ViewBindings.findChildViewById(view, R.id.parcelIv);
            if (parcelIv == null) {
                break missing;
            }
            id = R.id.space;
            // Here the space child is cast to Space, so a view of another type under that id
            // throws ClassCastException, whereas the modular helper only checks it against null.
            if ((Space) ViewBindings.findChildViewById(view, R.id.space) == null) {
                break missing;
            }
            id = R.id.surpriseBottomSeparator;
            if (ViewBindings.findChildViewById(view, R.id.surpriseBottomSeparator) == null) {
                break missing;
            }
            id = R.id.surpriseIndicatorHigh;
            FrameLayout indicatorHigh = (FrameLayout) ViewBindings.findChildViewById(view, R.id.surpriseIndicatorHigh);
            if (indicatorHigh == null) {
                break missing;
            }
            id = R.id.surpriseIndicatorLow;
            FrameLayout indicatorLow = (FrameLayout) ViewBindings.findChildViewById(view, R.id.surpriseIndicatorLow);
            if (indicatorLow == null) {
                break missing;
            }
            id = R.id.surpriseIndicatorMedium;
            FrameLayout indicatorMedium = (FrameLayout) ViewBindings.findChildViewById(view, R.id.surpriseIndicatorMedium);
            if (indicatorMedium == null) {
                break missing;
            }
            id = R.id.surpriseLayout;
            ConstraintLayout surpriseLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.surpriseLayout);
            if (surpriseLayout == null) {
                break missing;
            }
            id = R.id.surpriseLevelInfoIcon;
            ImageView surpriseLevelInfoIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.surpriseLevelInfoIcon);
            if (surpriseLevelInfoIcon == null) {
                break missing;
            }
            id = R.id.surpriseLevelTitleTv;
            if ((TextView) ViewBindings.findChildViewById(view, R.id.surpriseLevelTitleTv) == null) {
                break missing;
            }
            id = R.id.surpriseTopSeparator;
            if (ViewBindings.findChildViewById(view, R.id.surpriseTopSeparator) == null) {
                break missing;
            }
            id = R.id.tvOldPriceMnu;
            TextView oldPriceTv = (TextView) ViewBindings.findChildViewById(view, R.id.tvOldPriceMnu);
            if (oldPriceTv == null) {
                break missing;
            }
            id = R.id.tvPriceMnu;
            TextView priceTv = (TextView) ViewBindings.findChildViewById(view, R.id.tvPriceMnu);
            if (priceTv == null) {
                break missing;
            }
            // 16 arguments in ModularContentBinding-style order for RegularContentBinding, with
            // contentLayout again serving as both root and field. countLayout, highTv, lowTv,
            // space, the level title and both separators were only checked, not passed.
            return new RegularContentBinding(contentLayout, deliveryTimeTv, descriptionTv, faqItemLayout,
                    faqTitleTv, itemCountTv, itemDetailsNameTv, contentLayout, parcelIv,
                    indicatorHigh, indicatorLow, indicatorMedium, surpriseLayout,
                    surpriseLevelInfoIcon, oldPriceTv, priceTv);
        }
        String resourceName = view.getResources().getResourceName(id);
        // Fires with the resource name of whichever child broke out first, so a single failure is
        // reported even when several children are missing.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No view reads a variable, so executing only clears the flag, after which
            // hasPendingBindings returns false.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // The flag is read under the same lock that executeBindings and invalidateAll use to
            // write it.
            if (this.dirtyFlags == 0L) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Set to 1 under the lock before requestRebind schedules executeBindings, which resets
            // it to 0.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout takes no variables, so every id is rejected with false.
        return false;
    }
}
