package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import bindings.FeedbackBinding;

/**
 * Base of the NPS rating page binding: the page container with the rating and thanks pages
 * included, the feedback form and the header views. It observes the two included bindings.
 */
public abstract class NpsRatingBindingBase extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final FrameLayout pageContainer;
    public final FeedbackBinding feedbackInclude;
    public final TextView itemNameTv;
    public final ImageView ivBack;
    public final ImageView ivClose;
    public final RatingButtonsBinding ratingPage;
    public final ViewOnlyBinding thanksPage;

    public NpsRatingBindingBase(Object bindingComponent, View root, ConstraintLayout rootLayout,
            FrameLayout pageContainer, FeedbackBinding feedbackInclude, TextView itemNameTv,
            ImageView ivBack, ImageView ivClose, RatingButtonsBinding ratingPage,
            ViewOnlyBinding thanksPage) {
        super(bindingComponent, root, 2);
        this.rootLayout = rootLayout;
        this.pageContainer = pageContainer;
        this.feedbackInclude = feedbackInclude;
        this.itemNameTv = itemNameTv;
        this.ivBack = ivBack;
        this.ivClose = ivClose;
        this.ratingPage = ratingPage;
        this.thanksPage = thanksPage;
    }
}
