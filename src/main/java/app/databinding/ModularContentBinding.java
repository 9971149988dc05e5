/*
 * Stores the modular content's views as given and looks up nothing itself, so each field is
 * exactly what the caller passed in the matching constructor position. The fifteen parameters
 * repeat types: six plain TextViews, three FrameLayouts and three LinearLayouts. A misordered call
 * therefore often compiles and puts views under the wrong names, with nothing reported until the
 * wrong view changes on screen.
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
 * View binding of the item page's modular content (layout modular_content), which ItemMnuBinding
 * binds by hand from its include.
 */
public final class ModularContentBinding implements ViewBinding {
    /**
     * Public as well as returned by getRoot, so callers can use either.
     */
    public final LinearLayout rootView;
    public final ExpandableTextView descriptionTv;
    public final LinearLayout faqItemLayout;
    public final TextView faqTitleTv;
    public final TextView itemDetailsNameTvMnu;
    public final LinearLayout mainContentModular;
    public final ImageView seeSmellTasteIv;
    /**
     * The three indicator frames come in the order high, low, medium. A caller passing them by
     * level would swap low and medium without any compile error.
     */
    public final FrameLayout surpriseMiniIndicatorHigh;
    public final FrameLayout surpriseMiniIndicatorLow;
    public final FrameLayout surpriseMiniIndicatorMedium;
    public final ConstraintLayout surpriseMiniLayout;
    public final TextView tvDeliveryTimeValue;
    public final TextView tvItemCount;
    /**
     * The old price and the price are both TextViews, so swapping their arguments compiles and
     * shows each price in the other's place.
     */
    public final TextView tvOldPriceMnu;
    public final TextView tvPriceMnu;

    public ModularContentBinding(LinearLayout rootView, ExpandableTextView descriptionTv, LinearLayout faqItemLayout, TextView faqTitleTv, TextView itemDetailsNameTvMnu, LinearLayout mainContentModular, ImageView seeSmellTasteIv, FrameLayout surpriseMiniIndicatorHigh, FrameLayout surpriseMiniIndicatorLow, FrameLayout surpriseMiniIndicatorMedium, ConstraintLayout surpriseMiniLayout, TextView tvDeliveryTimeValue, TextView tvItemCount, TextView tvOldPriceMnu, TextView tvPriceMnu) {
        this.rootView = rootView;
        this.descriptionTv = descriptionTv;
        this.faqItemLayout = faqItemLayout;
        this.faqTitleTv = faqTitleTv;
        this.itemDetailsNameTvMnu = itemDetailsNameTvMnu;
        this.mainContentModular = mainContentModular;
        this.seeSmellTasteIv = seeSmellTasteIv;
        this.surpriseMiniIndicatorHigh = surpriseMiniIndicatorHigh;
        this.surpriseMiniIndicatorLow = surpriseMiniIndicatorLow;
        this.surpriseMiniIndicatorMedium = surpriseMiniIndicatorMedium;
        this.surpriseMiniLayout = surpriseMiniLayout;
        this.tvDeliveryTimeValue = tvDeliveryTimeValue;
        this.tvItemCount = tvItemCount;
        this.tvOldPriceMnu = tvOldPriceMnu;
        this.tvPriceMnu = tvPriceMnu;
    }

    /**
     * Narrowed to LinearLayout, so callers can use it without a cast.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
