package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.customview.nps_rating_view.NpsRatingView;

/**
 * Base binding for the NPS feedback layout. It holds views only, and super gets 0 observed fields.
 */
public abstract class NpsFeedbackBinding extends androidx.databinding.ViewDataBinding {

    public final LinearLayout commentLayout;
    public final TextView descriptionTv;
    public final TextView feedbackHintTv;
    public final TextView feedbackTitleTv;
    public final ConstraintLayout footerActionLayout;
    public final ConstraintLayout headerLayout;
    public final TextView highScoreLabelTv;
    public final FrameLayout ratingFrame;
    public final ConstraintLayout ratingLayout;
    public final ConstraintLayout bodyLayout;
    public final ImageView iconView;
    public final TextView lowScoreLabelTv;
    public final TextView optionFiveTv;
    public final TextView optionFourTv;
    public final TextView optionOneTv;
    public final TextView optionThreeTv;
    public final TextView optionTwoTv;
    public final NpsRatingView npsRatingView;
    public final TextView subtitleTv;
    public final TextView submitLabelTv;
    public final ConstraintLayout submitLayout;
    public final TextView titleTv;

    /**
     * Parameter names do not match the fields they fill. For example, btnClose lands in subtitleTv
     * and tvFive in titleTv. Callers must pass views in parameter order, and only the constructor
     * body shows the mapping.
     */
    public NpsFeedbackBinding(
            Object bindingComponent,
            View root,
            TextView btnClose,
            ImageView closeIcon,
            ConstraintLayout layout,
            ConstraintLayout layout1,
            TextView tvFive,
            ConstraintLayout scoreLayout,
            TextView tvFour,
            FrameLayout reviewCard,
            NpsRatingView ratingTitleContainer,
            LinearLayout layout2,
            TextView view1,
            TextView view2,
            TextView view3,
            TextView view4,
            TextView view5,
            TextView view6,
            TextView view7,
            TextView view8,
            TextView view9,
            TextView view10,
            ConstraintLayout view11,
            ConstraintLayout view12
    ) {
        super(bindingComponent, root, 0);

        // view12 becomes footerActionLayout and view11 becomes submitLayout, although view11 comes
        // first in the parameter list.
        this.footerActionLayout = view12;
        this.headerLayout = layout;
        this.bodyLayout = layout1;
        this.ratingLayout = scoreLayout;
        this.descriptionTv = tvFour;
        this.ratingFrame = reviewCard;
        this.npsRatingView = ratingTitleContainer;
        this.commentLayout = layout2;
        this.lowScoreLabelTv = view6;
        this.iconView = closeIcon;
        this.highScoreLabelTv = view9;
        this.feedbackTitleTv = view7;
        this.feedbackHintTv = view3;
        // The option fields take view4, view8, view5, view1 and view2 for one to five, which is
        // not parameter order.
        this.optionFiveTv = view2;
        this.optionFourTv = view1;
        this.optionOneTv = view4;
        this.optionTwoTv = view8;
        this.optionThreeTv = view5;
        this.subtitleTv = btnClose;
        this.titleTv = tvFive;
        this.submitLabelTv = view10;
        this.submitLayout = view11;
    }
}
