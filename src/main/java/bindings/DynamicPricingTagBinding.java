/*
 * Binds the dynamic-pricing tag's three child views from an already inflated root. bind() looks
 * them up in a fixed order and stops at the first one it cannot find. A shared id variable then
 * names the missing view in the exception.
 */
package bindings;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.R;

/**
 * View binding of the dynamic-pricing tag (layout dynamic_pricing_tag): the tag box, its icon,
 * its animation and its text. The item header and the store card include it and bind it by hand.
 */
public final class DynamicPricingTagBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final LottieAnimationView dpTagAnimation;
    public final AppCompatImageView dpTagIcon;
    public final AppCompatTextView dpTagText;

    public DynamicPricingTagBinding(ConstraintLayout rootView, LottieAnimationView dpTagAnimation,
            AppCompatImageView dpTagIcon, AppCompatTextView dpTagText) {
        this.rootView = rootView;
        this.dpTagAnimation = dpTagAnimation;
        this.dpTagIcon = dpTagIcon;
        this.dpTagText = dpTagText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Precondition: rootView is the tag's ConstraintLayout, or the cast in the constructor call
     * fails. The lookups search below the root, not the root itself.
     */
    public static DynamicPricingTagBinding bind(View rootView) {
        // id is set before each lookup, so on failure it holds the first id not found. For
        // example, if the animation and icon are found but the text is not, the message names
        // dpTagText.
        int id = R.id.dpTagAnimation;
        LottieAnimationView animation = ViewBindings.findChildViewById(rootView, id);
        if (animation != null) {
            id = R.id.dpTagIcon;
            AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon != null) {
                id = R.id.dpTagText;
                AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
                if (text != null) {
                    return new DynamicPricingTagBinding((ConstraintLayout) rootView, animation, icon, text);
                }
            }
        }
        // This line is reached only when a lookup returned null. getResourceName turns the numeric
        // id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
