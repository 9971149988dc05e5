/*
 * Holds the item page's regular content views exactly as handed to its constructor; it inflates
 * and looks up nothing, so whoever binds the include must resolve each view and pass it in
 * parameter order. getRoot returns the LinearLayout root so the object can serve wherever a
 * ViewBinding is expected.
 */
package app.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.app.tgtg.customview.ExpandableTextView;

/**
 * View binding of the item page's regular content (layout regular_content), which ItemMnuBinding
 * binds by hand from its include.
 */
public final class RegularContentBinding implements ViewBinding {
    /**
     * rootView and mainContentRegular are distinct parameters of the same type; nothing here
     * requires them to be different views.
     */
    public final LinearLayout rootView;
    public final TextView deliveryTimeTv;
    /**
     * Typed as the app's ExpandableTextView, so its own methods are reachable without a cast.
     */
    public final ExpandableTextView descriptionTv;
    public final LinearLayout faqItemLayout;
    public final TextView faqTitleTv;
    public final TextView itemCountTvMnu;
    public final TextView itemDetailsNameTvMnu;
    public final LinearLayout mainContentRegular;
    public final ImageView parcelIv;
    /**
     * The three indicators are all FrameLayouts and arrive in the order high, low, medium, not by
     * level; a caller passing them low, medium, high would bind them swapped with no compile
     * error.
     */
    public final FrameLayout surpriseIndicatorHigh;
    public final FrameLayout surpriseIndicatorLow;
    public final FrameLayout surpriseIndicatorMedium;
    public final ConstraintLayout surpriseLayout;
    public final ImageView surpriseLevelInfoIcon;
    public final TextView tvOldPriceMnu;
    public final TextView tvPriceMnu;

    /**
     * Six TextViews, three LinearLayouts, three FrameLayouts and two ImageViews share types here,
     * so argument order is the only thing matching each view to its field.
     */
    public RegularContentBinding(LinearLayout rootView, TextView deliveryTimeTv, ExpandableTextView descriptionTv, LinearLayout faqItemLayout, TextView faqTitleTv, TextView itemCountTvMnu, TextView itemDetailsNameTvMnu, LinearLayout mainContentRegular, ImageView parcelIv, FrameLayout surpriseIndicatorHigh, FrameLayout surpriseIndicatorLow, FrameLayout surpriseIndicatorMedium, ConstraintLayout surpriseLayout, ImageView surpriseLevelInfoIcon, TextView tvOldPriceMnu, TextView tvPriceMnu) {
        this.rootView = rootView;
        this.deliveryTimeTv = deliveryTimeTv;
        this.descriptionTv = descriptionTv;
        this.faqItemLayout = faqItemLayout;
        this.faqTitleTv = faqTitleTv;
        this.itemCountTvMnu = itemCountTvMnu;
        this.itemDetailsNameTvMnu = itemDetailsNameTvMnu;
        this.mainContentRegular = mainContentRegular;
        this.parcelIv = parcelIv;
        this.surpriseIndicatorHigh = surpriseIndicatorHigh;
        this.surpriseIndicatorLow = surpriseIndicatorLow;
        this.surpriseIndicatorMedium = surpriseIndicatorMedium;
        this.surpriseLayout = surpriseLayout;
        this.surpriseLevelInfoIcon = surpriseLevelInfoIcon;
        this.tvOldPriceMnu = tvOldPriceMnu;
        this.tvPriceMnu = tvPriceMnu;
    }

    @Override
    public LinearLayout getRoot() {
        // Returns the view given as rootView, not mainContentRegular.
        return rootView;
    }
}
