/*
 * Keeps three UserFeedbackButton views and their CoordinatorLayout as final fields, assigned once
 * in the constructor. The constructor passes 0 observed local fields to ViewDataBinding, so no
 * observable value is watched.
 */
package app.databinding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.customview.UserFeedbackButton;

public abstract class BaseFeedbackBinding extends ViewDataBinding {
  public final UserFeedbackButton thumbsUpButton;

  public final UserFeedbackButton thumbsDownButton;

  public final UserFeedbackButton reportButton;

  public final CoordinatorLayout coordinatorLayout;

  public BaseFeedbackBinding(Object _bindingComponent, View _root,
      UserFeedbackButton thumbsUpButton, UserFeedbackButton thumbsDownButton,
      UserFeedbackButton reportButton, CoordinatorLayout coordinatorLayout) {
    super(_bindingComponent, _root, 0);
    this.thumbsUpButton = thumbsUpButton;
    this.thumbsDownButton = thumbsDownButton;
    this.reportButton = reportButton;
    this.coordinatorLayout = coordinatorLayout;
  }
}
