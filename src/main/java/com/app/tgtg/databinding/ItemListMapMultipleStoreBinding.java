/*
 * Holds the collapsed and the expanded view of the card together under one FrameLayout, along with
 * the logo row, the item counter text and the arrow. Switching between the two states is left to
 * whoever holds the binding.
 */
package com.app.tgtg.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.app.tgtg.R;

/** View binding of layout item_list_map_multiple_store: a map card of several stores. */
public final class ItemListMapMultipleStoreBinding implements ViewBinding {
  /**
   * This is the root view itself, the same object that getRoot returns.
   */
  public final FrameLayout multipleStoreView;
  public final LinearLayout multipleStoreCollapsedView;
  public final LinearLayout multipleStoreExpandedView;
  public final LinearLayout logoLayout;
  public final ImageView moreStoreIcon;
  public final TextView tvMultipleItemCounter;
  public final ImageView arrowView;

  private ItemListMapMultipleStoreBinding(FrameLayout root) {
    this.multipleStoreView = root;
    this.multipleStoreCollapsedView = root.findViewById(R.id.multipleStoreCollapsedView);
    this.multipleStoreExpandedView = root.findViewById(R.id.multipleStoreExpandedView);
    this.logoLayout = root.findViewById(R.id.logoLayout);
    this.moreStoreIcon = root.findViewById(R.id.moreStoreIcon);
    this.tvMultipleItemCounter = root.findViewById(R.id.tvMultipleItemCounter);
    this.arrowView = root.findViewById(R.id.arrowView);
  }

  @Override
  public FrameLayout getRoot() {
    return multipleStoreView;
  }

  /** Inflates the card; attached to [parent], the binding is of the card just added (its last child). */
  public static ItemListMapMultipleStoreBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    if (attachToParent) {
      // With attachToRoot true, inflate returns the parent rather than the card, so the card is
      // read back as the parent's last child. addView appends at the end, so with three existing
      // children the new card sits at index 3. The parent must be non-null here, and the child
      // must be a FrameLayout for the cast.
      inflater.inflate(R.layout.item_list_map_multiple_store, parent, true);
      return new ItemListMapMultipleStoreBinding((FrameLayout) parent.getChildAt(parent.getChildCount() - 1));
    }
    // Detached, inflate returns the card itself. The parent may be null here, but then the root's
    // layout_* attributes are not turned into layout params.
    return new ItemListMapMultipleStoreBinding((FrameLayout) inflater.inflate(R.layout.item_list_map_multiple_store, parent, false));
  }
}
