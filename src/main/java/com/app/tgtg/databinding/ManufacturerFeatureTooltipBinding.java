/*
 * Inflates the manufacturer feature tooltip with no parent and exposes its action and close
 * buttons.
 */
package com.app.tgtg.databinding;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.app.tgtg.R;

/** View binding of layout manufacturer_feature_tooltip. */
public final class ManufacturerFeatureTooltipBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final Button actionButton;
  public final Button closeButton;

  private ManufacturerFeatureTooltipBinding(LinearLayout rootView) {
    this.rootView = rootView;
    this.actionButton = rootView.findViewById(R.id.actionButton);
    this.closeButton = rootView.findViewById(R.id.closeButton);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root's layout_* attributes are ignored. Whoever shows this view must attach
   * it and give it layout params.
   */
  public static ManufacturerFeatureTooltipBinding inflate(LayoutInflater inflater) {
    return new ManufacturerFeatureTooltipBinding(
        (LinearLayout) inflater.inflate(R.layout.manufacturer_feature_tooltip, null, false));
  }
}
