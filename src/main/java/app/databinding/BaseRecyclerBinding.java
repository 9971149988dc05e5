/*
 * Holds a list layout's views as final fields assigned once by a subclass constructor: header text
 * and icon, an included header binding, a RecyclerView in a CoordinatorLayout, a bottom bar, a
 * footer and a toolbar object. Because 0 observed local fields are passed up, no local field id is
 * reserved for headerLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseRecyclerBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  public final TextView headerText;

  public final ImageView headerIcon;

  /**
   * A nested binding, not a view; its own root and children are reached through it.
   */
  public final OrderRedeemSheetBinding headerLayout;

  public final CoordinatorLayout coordinatorLayout;

  public final LinearLayout bottomBar;

  public final RecyclerView recyclerView;

  public final filter.FilterState toolbarBinding;

  public final LinearLayout footerLayout;

  public BaseRecyclerBinding(Object _bindingComponent, View _root, TextView headerText,
      ImageView headerIcon, OrderRedeemSheetBinding headerLayout,
      CoordinatorLayout coordinatorLayout, LinearLayout bottomBar, RecyclerView recyclerView,
      filter.FilterState toolbarBinding, LinearLayout footerLayout) {
    super(_bindingComponent, _root, 0);
    this.headerText = headerText;
    this.headerIcon = headerIcon;
    this.headerLayout = headerLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.bottomBar = bottomBar;
    this.recyclerView = recyclerView;
    this.toolbarBinding = toolbarBinding;
    this.footerLayout = footerLayout;
  }
}
