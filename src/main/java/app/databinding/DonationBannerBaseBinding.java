/*
 * Abstract data-binding base for the donation banner that holds its button, layout and title as
 * fields; subclasses supply the binding logic.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the donation banner binding: the donate button, the root layout and the title.
 */
public abstract class DonationBannerBaseBinding extends ViewDataBinding {
    public final Button donationBtn;
    public final ConstraintLayout rootLayout;
    public final TextView donationTitle;

    public DonationBannerBaseBinding(Object bindingComponent, View root, Button donationBtn,
            ConstraintLayout rootLayout, TextView donationTitle) {
        // Passes a local field count of 0 to ViewDataBinding, so this binding observes no fields.
        super(bindingComponent, root, 0);
        this.donationBtn = donationBtn;
        this.rootLayout = rootLayout;
        this.donationTitle = donationTitle;
    }
}
