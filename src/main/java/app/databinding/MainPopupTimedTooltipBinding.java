package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the timed tooltip (layout main_popup_timed_tooltip) that MainPopupBinding
 * includes as timedTooltip and binds by hand: the bubble with its text and the pointer that a
 * guideline places under a tab.
 */
public final class MainPopupTimedTooltipBinding implements ViewBinding {
  public final ConstraintLayout rootView;
  public final View dialogPointerView;
  public final ConstraintLayout mainBackground;
  public final TextView timedTooltipTV;
  public final ConstraintLayout tooltip;
  public final ConstraintLayout tooltipBox;
  public final Guideline tooltipGuideline;

  public MainPopupTimedTooltipBinding(ConstraintLayout rootView, View dialogPointerView,
      ConstraintLayout mainBackground, TextView timedTooltipTV, ConstraintLayout tooltip,
      ConstraintLayout tooltipBox, Guideline tooltipGuideline) {
    this.rootView = rootView;
    this.dialogPointerView = dialogPointerView;
    this.mainBackground = mainBackground;
    this.timedTooltipTV = timedTooltipTV;
    this.tooltip = tooltip;
    this.tooltipBox = tooltipBox;
    this.tooltipGuideline = tooltipGuideline;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
