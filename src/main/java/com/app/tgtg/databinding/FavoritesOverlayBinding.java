/*
 * Wraps an overlay view that already exists inside another layout; MainViewBinding passes its
 * included view here. It finds the scroll view, title, description, arrow image and close button
 * inside that view.
 */
package com.app.tgtg.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.app.tgtg.R;

/** View binding of layout main_favorites_overlay. */
public final class FavoritesOverlayBinding implements ViewBinding {
  public final FrameLayout container;
  public final ScrollView scrollView;
  public final TextView title;
  public final TextView description;
  public final ImageView arrowImage;
  public final ImageButton closeButton;

  private FavoritesOverlayBinding(FrameLayout container) {
    this.container = container;
    this.scrollView = container.findViewById(R.id.scrollView);
    this.title = container.findViewById(R.id.title);
    this.description = container.findViewById(R.id.description);
    this.arrowImage = container.findViewById(R.id.arrowImage);
    this.closeButton = container.findViewById(R.id.closeButton);
  }

  @Override
  public FrameLayout getRoot() {
    return container;
  }

  /**
   * Inflates nothing. The given view must be a FrameLayout, and a null view makes the lookups in
   * the constructor throw.
   */
  public static FavoritesOverlayBinding bind(View view) {
    return new FavoritesOverlayBinding((FrameLayout) view);
  }
}
