/*
 * Keeps one LottieAnimationView as a final field set by a subclass, and registers no observed
 * local fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class BaseLottieBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  public final LottieAnimationView loaderAnimation;

  public BaseLottieBinding(Object _bindingComponent, View _root,
      LottieAnimationView loaderAnimation) {
    super(_bindingComponent, _root, 0);
    this.loaderAnimation = loaderAnimation;
  }
}
