/*
 * Abstract base holding the question text and eleven rating buttons numbered 0 to 10, all as
 * TextViews; it observes no fields, so the superclass count is 0.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class RatingButtonsBinding extends ViewDataBinding {
    public final TextView rate0Button;
    public final TextView rate10Button;
    public final TextView rate1Button;
    public final TextView rate2Button;

    public final TextView rate3Button;
    public final TextView rate4Button;

    public final TextView rate5Button;
    public final TextView rate6Button;

    public final TextView rate7Button;
    public final TextView rate8Button;

    public final TextView rate9Button;
    public final TextView ratingQuestionTv;

    /**
     * Button parameters follow string order rather than numeric order: rate0, rate1, rate10, then
     * rate2 through rate9, with the question last. Passing views in numeric order would put the
     * button for 2 into rate10Button and shift each later button by one field.
     */
    public RatingButtonsBinding(Object _bindingComponent, View _root, TextView rate0Button, TextView rate1Button, TextView rate10Button, TextView rate2Button, TextView rate3Button, TextView rate4Button, TextView rate5Button, TextView rate6Button, TextView rate7Button, TextView rate8Button, TextView rate9Button, TextView ratingQuestionTv) {
        super(_bindingComponent, _root, 0);
        this.rate0Button = rate0Button;
        this.rate1Button = rate1Button;
        this.rate10Button = rate10Button;
        this.rate2Button = rate2Button;
        this.rate3Button = rate3Button;
        this.rate4Button = rate4Button;
        this.rate5Button = rate5Button;
        this.rate6Button = rate6Button;
        this.rate7Button = rate7Button;
        this.rate8Button = rate8Button;
        this.rate9Button = rate9Button;
        this.ratingQuestionTv = ratingQuestionTv;
    }
}
