/*
 * Abstract data-binding base that stores the Lottie animation view given by its subclass and
 * registers zero observed fields with ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

public abstract class AnimationBinding extends androidx.databinding.ViewDataBinding {

    public final LottieAnimationView animationView;
    public static final int bindingVersion = 0;

    public AnimationBinding(Object bindingComponent, View root, LottieAnimationView animationView) {
        super(bindingComponent, root, 0);
        this.animationView = animationView;
    }
}
