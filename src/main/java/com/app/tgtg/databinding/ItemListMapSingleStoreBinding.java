/*
 * Binds a one-store map card: the root LinearLayout plus its logo, store name, item info, item
 * name and the stockIcon text view. Each is found by id once, when the binding is created.
 */
package com.app.tgtg.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.app.tgtg.R;

/** View binding of layout item_list_map_single_store: a map card of one store. */
public final class ItemListMapSingleStoreBinding implements ViewBinding {
  /**
   * This is the root view itself, the same object that getRoot returns.
   */
  public final LinearLayout singleItemView;
  public final ImageView logo;
  public final TextView storeName;
  public final TextView itemInfo;
  public final TextView itemName;
  public final TextView stockIcon;

  private ItemListMapSingleStoreBinding(LinearLayout root) {
    this.singleItemView = root;
    this.logo = root.findViewById(R.id.logo);
    this.storeName = root.findViewById(R.id.storeName);
    this.itemInfo = root.findViewById(R.id.itemInfo);
    this.itemName = root.findViewById(R.id.itemName);
    this.stockIcon = root.findViewById(R.id.stockIcon);
  }

  @Override
  public LinearLayout getRoot() {
    return singleItemView;
  }

  /** Inflates the card; attached to [parent], the binding is of the card just added (its last child). */
  public static ItemListMapSingleStoreBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    if (attachToParent) {
      // inflate returns the parent in this branch, so the card is read back from the parent's last
      // index. With a parent that was empty before, that is index 0.
      inflater.inflate(R.layout.item_list_map_single_store, parent, true);
      return new ItemListMapSingleStoreBinding((LinearLayout) parent.getChildAt(parent.getChildCount() - 1));
    }
    // Detached inflation returns the card directly and adds nothing to the parent.
    return new ItemListMapSingleStoreBinding((LinearLayout) inflater.inflate(R.layout.item_list_map_single_store, parent, false));
  }
}
