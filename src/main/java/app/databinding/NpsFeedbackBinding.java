/*
 * Abstract data-binding base for a feedback screen with a rating view, five option text views,
 * score labels and header, body, comment and submit layouts. It only stores the views given to its
 * constructor in public final fields. Locating those views in the inflated hierarchy is left to
 * the subclass that calls the constructor. It registers no observed fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.customview.nps_rating_view.NpsRatingView;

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
     * The parameter order differs from the field order: subtitleTv comes first and
     * footerActionLayout last. Callers must follow this argument list, because two TextView
     * arguments swapped by mistake would still compile and bind the wrong views.
     */
    public NpsFeedbackBinding(
            Object bindingComponent,
            View root,
            TextView subtitleTv,
            ImageView iconView,
            ConstraintLayout headerLayout,
            ConstraintLayout bodyLayout,
            TextView titleTv,
            ConstraintLayout ratingLayout,
            TextView descriptionTv,
            FrameLayout ratingFrame,
            NpsRatingView npsRatingView,
            LinearLayout commentLayout,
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
        // Zero observed fields, so no LiveData or observable slots are reserved for this layout.
        super(bindingComponent, root, 0);

        // Each of the 22 final fields is assigned exactly once below, by name rather than by
        // parameter position.
        this.footerActionLayout = footerActionLayout;
        this.headerLayout = headerLayout;
        this.bodyLayout = bodyLayout;
        this.ratingLayout = ratingLayout;
        this.descriptionTv = descriptionTv;
        this.ratingFrame = ratingFrame;
        this.npsRatingView = npsRatingView;
        this.commentLayout = commentLayout;
        this.lowScoreLabelTv = lowScoreLabelTv;
        this.iconView = iconView;
        this.highScoreLabelTv = highScoreLabelTv;
        this.feedbackTitleTv = feedbackTitleTv;
        this.feedbackHintTv = feedbackHintTv;
        this.optionFiveTv = optionFiveTv;
        this.optionFourTv = optionFourTv;
        this.optionOneTv = optionOneTv;
        this.optionTwoTv = optionTwoTv;
        this.optionThreeTv = optionThreeTv;
        this.subtitleTv = subtitleTv;
        this.titleTv = titleTv;
        this.submitLabelTv = submitLabelTv;
        this.submitLayout = submitLayout;
    }
}
