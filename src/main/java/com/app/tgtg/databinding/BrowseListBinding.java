/*
 * Inflates the browse list page and keeps its pull-to-refresh container, its row list and its
 * error view, each found once by id on the root. The layout's root must be a FrameLayout, or the
 * cast in inflate fails.
 */
package com.app.tgtg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.app.tgtg.R;
import com.app.tgtg.customview.GenericErrorView;

/** View binding of layout browse_list: the browse list page's rows, pull-to-refresh and error view. */
public final class BrowseListBinding implements ViewBinding {
  public final FrameLayout root;
  public final SwipeRefreshLayout swipeRefreshLayout;
  public final RecyclerView rvListItems;
  public final GenericErrorView errorView;

  private BrowseListBinding(FrameLayout root) {
    this.root = root;
    this.swipeRefreshLayout = root.findViewById(R.id.swipeRefreshLayout);
    this.rvListItems = root.findViewById(R.id.rvListItems);
    this.errorView = root.findViewById(R.id.errorView);
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }

  public static BrowseListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still lets the parent supply layout params for the root.
    // Attaching is then done by hand, so the value used is the inflated root and not the parent.
    View view = inflater.inflate(R.layout.browse_list, parent, false);
    if (attachToParent) {
      // The parent must be non-null whenever attachToParent is true.
      parent.addView(view);
    }
    return new BrowseListBinding((FrameLayout) view);
  }
}
