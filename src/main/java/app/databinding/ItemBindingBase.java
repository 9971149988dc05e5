/*
 * Abstract data-binding holder that keeps final references to nine views of a layout, all supplied
 * by its constructor so that subclasses can bind against them. It declares no observable local
 * fields, which is why LOCAL_FIELD_COUNT is 0.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class ItemBindingBase extends androidx.databinding.ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  public final LinearLayout container;

  public final TextView titleText;

  public final ImageView icon;

  public final ConstraintLayout contentLayout;

  public final TextView primaryText;

  public final TextView secondaryText;

  public final View divider;

  public final LinearLayout leftPanel;

  public final LinearLayout rightPanel;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public ItemBindingBase(Object _bindingComponent, View _root, LinearLayout container,
      TextView titleText, ImageView icon, ConstraintLayout contentLayout, TextView primaryText,
      TextView secondaryText, View divider, LinearLayout leftPanel, LinearLayout rightPanel) {
    // The third ViewDataBinding argument is the number of observable local fields, matching
    // LOCAL_FIELD_COUNT.
    super(_bindingComponent, _root, 0);
    this.container = container;
    this.titleText = titleText;
    this.icon = icon;
    this.contentLayout = contentLayout;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.divider = divider;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
  }
}
