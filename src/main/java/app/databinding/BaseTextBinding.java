/*
 * Holds three TextViews (description, footer and title) as final fields set once by a subclass,
 * and inflates R.layout.sign2 into a binding of this type.
 */
package app.databinding;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.app.tgtg.R;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BaseTextBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  public final TextView descriptionText;

  public final TextView footerText;

  public final TextView titleText;

  public BaseTextBinding(Object _bindingComponent, View _root, TextView descriptionText,
      TextView footerText, TextView titleText) {
    super(_bindingComponent, _root, 0);
    this.descriptionText = descriptionText;
    this.footerText = footerText;
    this.titleText = titleText;
  }

  /**
   * The generic result is cast to BaseTextBinding, so the binding made for sign2 must extend this
   * class or a ClassCastException follows.
   */
  public static BaseTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.sign2, root, attachToRoot);
  }
}
