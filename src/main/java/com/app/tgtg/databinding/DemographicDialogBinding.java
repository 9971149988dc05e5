/*
 * Inflates the demographic dialog's layout and exposes its two buttons, complete and later, found
 * by id on the LinearLayout root.
 */
package com.app.tgtg.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.app.tgtg.R;

/** View binding of layout demographic_dialog. */
public final class DemographicDialogBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final Button complete;
  public final Button later;

  private DemographicDialogBinding(LinearLayout rootView) {
    this.rootView = rootView;
    this.complete = rootView.findViewById(R.id.complete);
    this.later = rootView.findViewById(R.id.later);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, so the root itself is returned. When attachToParent is true the parent must
   * be non-null, and the root is added as its last child.
   */
  public static DemographicDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    LinearLayout root = (LinearLayout) inflater.inflate(R.layout.demographic_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new DemographicDialogBinding(root);
  }
}
