/*
 * Declares the abstract binding type for a form layout: ten final fields hold the views a concrete
 * subclass looks up and passes in, namely a button, an image button, two text inputs, an animation
 * view, three text views and two containers. The class adds no binding logic of its own and keeps
 * nothing but these references.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textfield.TextInputEditText;

public abstract class AccountFormBinding extends ViewDataBinding {
    public final Button button;
    public final AppCompatImageButton imageButton;
    public final ConstraintLayout container;
    public final TextInputEditText firstInput;
    public final TextInputEditText secondInput;
    public final LinearLayout layout;
    public final LottieAnimationView animationView;
    public final TextView labelView;
    public final TextView hintView;
    public final TextView errorView;

    public AccountFormBinding(Object bindingComponent, View root,
                              Button button, AppCompatImageButton imageButton,
                              ConstraintLayout container, TextInputEditText firstInput,
                              TextInputEditText secondInput, LinearLayout layout,
                              LottieAnimationView animationView,
                              TextView labelView, TextView hintView, TextView errorView) {
        // The 0 tells ViewDataBinding that this binding watches no observable local fields, so no
        // field listeners are prepared for it.
        super(bindingComponent, root, 0);
        this.button = button;
        this.imageButton = imageButton;
        this.container = container;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.layout = layout;
        this.animationView = animationView;
        this.labelView = labelView;
        this.hintView = hintView;
        this.errorView = errorView;
    }

    /**
     * A static final with a single assignment in the static block below, set when the class is
     * first loaded.
     */
    public static final int layoutVersion;

    static {
        layoutVersion = 0;
    }
}
