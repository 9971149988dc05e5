package bindings;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the NPS feedback form (layout feedback): a title, the feedback text field and
 * the submit button. NpsRatingBinding binds it by hand from its include.
 */
public final class FeedbackBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView btnSubmit;
    public final EditText etFeedback;
    public final TextView tittleTv;

    public FeedbackBinding(ConstraintLayout rootView, TextView btnSubmit, EditText etFeedback,
            TextView tittleTv) {
        this.rootView = rootView;
        this.btnSubmit = btnSubmit;
        this.etFeedback = etFeedback;
        this.tittleTv = tittleTv;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
