/*
 * Inflates the browse map page and keeps three views found on the FrameLayout root. These are the
 * container for the map, the recycler of store cards and the mapOverlay text view.
 */
package com.app.tgtg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.app.tgtg.R;

/** View binding of layout fragment_browse_map: the map's container and the store cards below it. */
public final class FragmentBrowseMapBinding implements ViewBinding {
  public final FrameLayout root;
  /**
   * This is only a holder view; this binding does not create any map inside it.
   */
  public final FrameLayout mapContainer;
  public final RecyclerView itemsRecyclerView;
  public final android.widget.TextView mapOverlay;

  private FragmentBrowseMapBinding(FrameLayout root) {
    this.root = root;
    this.mapContainer = root.findViewById(R.id.mapContainer);
    this.itemsRecyclerView = root.findViewById(R.id.itemsRecyclerView);
    this.mapOverlay = root.findViewById(R.id.mapOverlay);
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * The parent only supplies layout params during inflation. With attachToParent true it must be
   * non-null, and the root is appended to it.
   */
  public static FragmentBrowseMapBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.fragment_browse_map, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return new FragmentBrowseMapBinding((FrameLayout) view);
  }
}
