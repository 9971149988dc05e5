/*
 * Wraps a tooltip view that already exists inside another layout; MainViewBinding passes its
 * included tooltip here. It finds the guideline, bubble, text and arrow inside that view.
 */
package com.app.tgtg.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.app.tgtg.R;

/** View binding of layout main_timed_tooltip. */
public final class TimedTooltipBinding implements ViewBinding {
  public final ConstraintLayout root;
  public final Guideline guideline;
  public final ConstraintLayout bubble;
  public final TextView text;
  public final View arrow;

  private TimedTooltipBinding(ConstraintLayout root) {
    this.root = root;
    this.guideline = root.findViewById(R.id.guideline);
    this.bubble = root.findViewById(R.id.bubble);
    this.text = root.findViewById(R.id.text);
    this.arrow = root.findViewById(R.id.arrow);
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Performs no inflation. The view must be a ConstraintLayout, or the cast throws.
   */
  public static TimedTooltipBinding bind(View view) {
    return new TimedTooltipBinding((ConstraintLayout) view);
  }
}
