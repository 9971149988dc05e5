/*
 * Gathers the views of one drawer-based layout, plus two nested tooltip bindings, into final
 * fields for subclasses and callers to read. A subclass resolves every value from its inflated
 * layout and hands it to the single constructor. Nothing here reads or changes these fields
 * afterwards.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.app.tgtg.customview.AlertBanner;
import com.app.tgtg.customview.MessageBarView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

/**
 * Base for popup layouts; the shared views are final fields set once in the constructor. The 0
 * passed up means no observed local fields, so MainPopupBinding's onFieldChange has nothing to dispatch on.
 */
public abstract class BasePopupBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  public final AlertBanner alertBanner;

  public final BottomNavigationView bottomNavigationBar;

  public final FrameLayout contentFrame;

  /**
   * MainPopupBinding fills this from slot 0 and then clears that view's tag through this field.
   */
  public final DrawerLayout drawerLayout;

  public final ConstraintLayout constraintLayout;

  public final MessageBarView messageBar;

  public final NavigationView navigationDrawer;

  /**
   * MainPopupBinding passes null here when its include slot is empty, so readers should check for
   * null.
   */
  public final AddressBinding tooltipBinding;

  /**
   * Also null when the timed tooltip include is absent from the inflated view.
   */
  public final MainPopupTimedTooltipBinding timedTooltipBinding;

  public final FrameLayout tooltipContainer;

  public final View topView;

  public BasePopupBinding(Object _bindingComponent, View _root, AlertBanner alertBanner,
      BottomNavigationView bottomNavigationBar, FrameLayout contentFrame, DrawerLayout drawerLayout,
      ConstraintLayout constraintLayout, MessageBarView messageBar, NavigationView navigationDrawer,
      AddressBinding tooltipBinding, MainPopupTimedTooltipBinding timedTooltipBinding,
      FrameLayout tooltipContainer, View topView) {
    super(_bindingComponent, _root, 0);
    this.alertBanner = alertBanner;
    this.bottomNavigationBar = bottomNavigationBar;
    this.contentFrame = contentFrame;
    this.drawerLayout = drawerLayout;
    this.constraintLayout = constraintLayout;
    this.messageBar = messageBar;
    this.navigationDrawer = navigationDrawer;
    this.tooltipBinding = tooltipBinding;
    this.timedTooltipBinding = timedTooltipBinding;
    this.tooltipContainer = tooltipContainer;
    this.topView = topView;
  }
}
