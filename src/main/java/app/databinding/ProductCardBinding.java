/*
 * Binding for a card layout with no variables or observable fields. Its static table maps fifteen
 * ids to slots 1–15, mapBindings fills a 16-slot array with the root in slot 0, and the
 * constructor hands those views to ProductCardBindingBase. executeBindings has nothing to bind and
 * only clears dirtyFlags, so pending state just records whether invalidateAll ran since the last
 * execution.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.R;

public final class ProductCardBinding extends ProductCardBindingBase {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cvStore, 1);
    sViewsWithIds.put(R.id.ivStoreCoverImage, 2);
    sViewsWithIds.put(R.id.gradient, 3);
    sViewsWithIds.put(R.id.stockLayout, 4);
    sViewsWithIds.put(R.id.tvStockText, 5);
    sViewsWithIds.put(R.id.newLayout, 6);
    sViewsWithIds.put(R.id.tvNewText, 7);
    sViewsWithIds.put(R.id.itemName, 8);
    sViewsWithIds.put(R.id.infoLayout, 9);
    sViewsWithIds.put(R.id.dietaryTv, 10);
    sViewsWithIds.put(R.id.deliveryInTv, 11);
    sViewsWithIds.put(R.id.deliveryIcon, 12);
    sViewsWithIds.put(R.id.freeDeliveryTv, 13);
    sViewsWithIds.put(R.id.tvOldPrice, 14);
    sViewsWithIds.put(R.id.tvPrice, 15);
  }

  /**
   * All bits start set, so hasPendingBindings reports pending bindings until executeBindings clears them.
   */
  public long dirtyFlags = -1L;

  public ProductCardBinding(View root) {
    // 16 slots: the root at index 0 plus the fifteen ids in sViewsWithIds; there are no includes.
    this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 16, null, sViewsWithIds));
  }

  private ProductCardBinding(View root, Object[] bindings) {
    // Arguments follow the base constructor's parameter order, not slot order; for example, slot
    // 12 (deliveryIcon) is passed second.
    super(null, root, (CardView) bindings[1], (ImageView) bindings[12], (TextView) bindings[11], 
          (TextView) bindings[10], (TextView) bindings[13], (LinearLayout) bindings[3], 
          (TextView) bindings[8], (ImageView) bindings[2], (LinearLayout) bindings[6], 
          (LinearLayout) bindings[4], (TextView) bindings[14], (TextView) bindings[15], 
          (TextView) bindings[5]);
    // Slot 0 is the layout root; its mapping tag is cleared once it has been found.
    final ConstraintLayout __bindingTo0 = (ConstraintLayout) bindings[0];
    __bindingTo0.setTag(null);
    // Stores this binding on the root view so it can be retrieved from the view later.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        // Nothing is bound from variables, so executing only marks the binding clean.
        dirtyFlags = 0L;
        return;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0L) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Sets the single full-rebind bit from the flag mapping before scheduling the rebind.
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // There are no observed fields, so a change is never reported.
    return false;
  }
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The layout declares no variables, so every id is rejected.
    return false;
  }
}
