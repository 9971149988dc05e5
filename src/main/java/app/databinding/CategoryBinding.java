/*
 * Binds a layout rooted at a ConstraintLayout. mapBindings fills five slots, and the private
 * constructor passes slots 1 to 4 to BaseCategoryBinding and registers this binding on the view
 * under R.id.dataBinding. With no variables or observed fields, executeBindings only clears
 * dirtyFlags, and invalidateAll sets it to 1 before requesting a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

public final class CategoryBinding extends BaseCategoryBinding {
  public static final SparseIntArray VIEW_IDS;

  static {
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(R.id.ivCategoryDivider, 1);
    VIEW_IDS.put(R.id.ivCategoryIcon, 2);
    VIEW_IDS.put(R.id.tvCategoryTitle, 3);
    VIEW_IDS.put(R.id.tvCategoryDescription, 4);
  }

  public long dirtyFlags = -1;

  public CategoryBinding(View view) {
    this(view, ViewDataBinding.mapBindings(null, view, 5, null, VIEW_IDS));
  }

  private CategoryBinding(View view, Object[] views) {
    // Slot 4 (tvCategoryDescription) is passed before slot 3 (tvCategoryTitle) because the base
    // constructor takes the description before the title. Swapping them would put each TextView in
    // the other field.
    super(null, view, (View) views[1], (ImageView) views[2], (TextView) views[4], (TextView) views[3]);
    ((ConstraintLayout) views[0]).setTag(null);
    view.setTag(R.id.dataBinding, this);
    this.invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) return true;
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false: no local field is observed, so no change can mark this binding dirty.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
