/*
 * Binds a toolbar layout of seven slots: a ConstraintLayout root at 0 and six VIEW_IDS entries at
 * 1 to 6. Three of them, the back button, the description LinearLayout and the title, go to
 * ToolbarBindingBase. The constructor clears the root's tag, stores this binding under
 * R.id.dataBinding and invalidates. With no variables or observed fields, later binding passes
 * only reset dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;
import com.app.tgtg.customview.BottomFadingScrollView;

public final class ToolbarBinding extends ToolbarBindingBase {
  public static final SparseIntArray VIEW_IDS;

  static {
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(R.id.toolbar, 1);
    VIEW_IDS.put(R.id.btnBack, 2);
    VIEW_IDS.put(R.id.toolbarTitle, 3);
    VIEW_IDS.put(R.id.toolBarBorder, 4);
    VIEW_IDS.put(R.id.scrollView, 5);
    VIEW_IDS.put(R.id.llDescription, 6);
  }

  public long dirtyFlags = -1;

  public ToolbarBinding(View view) {
    // 7 slots cover the root plus the six ids mapped to indexes 1 through 6.
    this(view, ViewDataBinding.mapBindings(null, view, 7, null, VIEW_IDS));
  }

  private ToolbarBinding(View view, Object[] views) {
    // Slot numbers come from VIEW_IDS: 2 is btnBack, 6 llDescription and 3 toolbarTitle. Any
    // renumbering in VIEW_IDS must be mirrored in these indexes.
    super(null, view, (ImageButton) views[2], (LinearLayout) views[6], (TextView) views[3]);
    BottomFadingScrollView scrollView = (BottomFadingScrollView) views[5];
    View toolBarBorder = (View) views[4];
    ConstraintLayout toolbar = (ConstraintLayout) views[1];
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
    // Always false: nothing is observed, so no field change marks this binding dirty.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
