/*
 * Inflates the manufacturer tab and keeps its content frame, list and error view, found by id on
 * the FrameLayout root.
 */
package com.app.tgtg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.app.tgtg.R;
import com.app.tgtg.customview.GenericErrorView;

/** View binding of layout manufacturer_view (the manufacturer tab): the list, its frame and the error state. */
public final class ManufacturerViewBinding implements ViewBinding {
  public final FrameLayout root;
  public final FrameLayout contentLayout;
  public final RecyclerView recyclerView;
  public final GenericErrorView errorView;

  private ManufacturerViewBinding(FrameLayout root) {
    this.root = root;
    this.contentLayout = root.findViewById(R.id.contentLayout);
    this.recyclerView = root.findViewById(R.id.recyclerView);
    this.errorView = root.findViewById(R.id.errorView);
  }

  public static ManufacturerViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
    // With attach true, inflate returns the parent instead of the new root, so the root is read
    // back as the parent's last child. With attach false the returned view is the root itself.
    // Attaching requires a non-null parent.
    View root = inflater.inflate(R.layout.manufacturer_view, parent, attach);
    return new ManufacturerViewBinding((FrameLayout) (attach ? parent.getChildAt(parent.getChildCount() - 1) : root));
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }
}
