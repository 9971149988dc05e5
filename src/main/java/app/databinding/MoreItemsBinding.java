/*
 * Binds a two-slot layout: a ConstraintLayout root at slot 0 and one TextView at slot 1. The
 * constructor hands only the root view to SimpleBindingBase, registers this binding on the view
 * and calls invalidateAll. As a result, a new instance reports pending bindings until
 * executeBindings clears dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

public final class MoreItemsBinding extends SimpleBindingBase {
  public static final SparseIntArray VIEW_IDS;

  static {
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(R.id.moreItemsTv, 1);
  }

  /**
   * Initialized after super(null, view) returns but before the constructor body. The body's
   * invalidateAll therefore overwrites -1 with 1, and 0 means nothing is pending.
   */
  public long dirtyFlags = -1;

  public MoreItemsBinding(View view) {
    // 2 slots: the root plus the single VIEW_IDS entry at index 1.
    this(view, ViewDataBinding.mapBindings(null, view, 2, null, VIEW_IDS));
  }

  private MoreItemsBinding(View view, Object[] views) {
    super(null, view);
    TextView moreItemsTv = (TextView) views[1];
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
    // Always false: this binding observes no local fields.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
