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
            TextView optionFourTv,
            TextView optionFiveTv,
            TextView feedbackHintTv,
            TextView optionOneTv,
            TextView optionThreeTv,
            TextView lowScoreLabelTv,
            TextView feedbackTitleTv,
            TextView optionTwoTv,
            TextView highScoreLabelTv,
            TextView submitLabelTv,
            ConstraintLayout submitLayout,
            ConstraintLayout footerActionLayout
    ) {
        super(bindingComponent, root, 0);

        this.footerActionLayout = footerActionLayout;
        this.headerLayout = layout;
        this.bodyLayout = layout1;
        this.ratingLayout = scoreLayout;
        this.descriptionTv = tvFour;
        this.ratingFrame = reviewCard;
        this.npsRatingView = ratingTitleContainer;
        this.commentLayout = layout2;
        this.lowScoreLabelTv = lowScoreLabelTv;
        this.iconView = closeIcon;
        this.highScoreLabelTv = highScoreLabelTv;
        this.feedbackTitleTv = feedbackTitleTv;
        this.feedbackHintTv = feedbackHintTv;
        this.optionFiveTv = optionFiveTv;
        this.optionFourTv = optionFourTv;
        this.optionOneTv = optionOneTv;
        this.optionTwoTv = optionTwoTv;
        this.optionThreeTv = optionThreeTv;
        this.subtitleTv = btnClose;
        this.titleTv = tvFive;
        this.submitLabelTv = submitLabelTv;
        this.submitLayout = submitLayout;
    }
}
