/*
 * Inflates the home screen, whose root is a DrawerLayout, and resolves its parts. These are the
 * top view, the content frame, the alert banner, the bottom navigation bar, a popup box, a loading
 * overlay and the navigation drawer. The tooltip and the favourites overlay are included
 * sub-layouts, so each is wrapped in its own binding rather than kept as a plain view.
 */
package com.app.tgtg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.app.tgtg.R;
import com.app.tgtg.customview.AlertBanner;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

/** View binding of layout main_view, the home screen (MainActivity). */
public final class MainViewBinding implements ViewBinding {
  private final DrawerLayout rootView;
  /**
   * This is the same object as rootView, exposed as a typed public field.
   */
  public final DrawerLayout drawerLayout;
  public final View topView;
  public final FrameLayout contentFrame;
  public final AlertBanner alertBanner;
  public final BottomNavigationView bottomNavigationBar;
  public final TimedTooltipBinding tooltip;
  public final FrameLayout popupBox;
  public final FavoritesOverlayBinding favoritesOverlay;
  public final FrameLayout loadingOverlay;
  public final NavigationView navigationDrawer;

  private MainViewBinding(DrawerLayout rootView) {
    this.rootView = rootView;
    this.drawerLayout = rootView;
    this.topView = rootView.findViewById(R.id.topView);
    this.contentFrame = rootView.findViewById(R.id.content_frame);
    this.alertBanner = rootView.findViewById(R.id.alertBanner);
    this.bottomNavigationBar = rootView.findViewById(R.id.bottomNavigationBar);
    // TimedTooltipBinding.bind casts the found view to ConstraintLayout. The view with this id
    // must therefore exist and have that type, or building this binding fails; the same holds for
    // favoritesOverlay and FrameLayout.
    this.tooltip = TimedTooltipBinding.bind(rootView.findViewById(R.id.tooltip));
    this.popupBox = rootView.findViewById(R.id.popupBox);
    this.favoritesOverlay = FavoritesOverlayBinding.bind(rootView.findViewById(R.id.favoritesOverlay));
    this.loadingOverlay = rootView.findViewById(R.id.loadingOverlay);
    this.navigationDrawer = rootView.findViewById(R.id.navigationDrawer);
  }

  @Override
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Inflated with no parent, so the root's layout_* attributes are ignored. The returned view is
   * unattached until the caller attaches it.
   */
  public static MainViewBinding inflate(LayoutInflater inflater) {
    return new MainViewBinding((DrawerLayout) inflater.inflate(R.layout.main_view, null, false));
  }
}
