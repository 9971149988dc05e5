/*
 * Groups three included-layout bindings, a content LinearLayout and a toolbar object into final
 * fields, all set once by a subclass constructor. Unlike the other bases in this package, it
 * reserves observed local fields, so that a subclass can react when an included binding reports a
 * change.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class BaseOrderDetailsBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  public final NpsFeedbackBinding orderStatus;

  public final OrderItemBinding orderOverview;

  public final TabPagerBaseBinding orderWhatVp;

  public final LinearLayout contentLayout;

  public final filter.FilterState toolbarBinding;

  public BaseOrderDetailsBinding(Object _bindingComponent, View _root,
      NpsFeedbackBinding orderStatus, OrderItemBinding orderOverview,
      TabPagerBaseBinding orderWhatVp, LinearLayout contentLayout,
      filter.FilterState toolbarBinding) {
    // 3 is the number of observed local fields and matches ids 0–2 handled in
    // OrderDetailsBinding.onFieldChange. The other bases here pass 0.
    super(_bindingComponent, _root, 3);
    // The included bindings may arrive as null; OrderDetailsBinding checks each one before linking
    // it.
    this.orderStatus = orderStatus;
    this.orderOverview = orderOverview;
    this.orderWhatVp = orderWhatVp;
    this.contentLayout = contentLayout;
    this.toolbarBinding = toolbarBinding;
  }
}
