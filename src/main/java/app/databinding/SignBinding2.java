/*
 * Binds a layout with a ConstraintLayout root and four mapped views; mapBindings fills five slots,
 * the root at 0 and the VIEW_IDS entries at 1 to 4. The private constructor passes the three
 * TextViews to BaseTextBinding before tagging the view with this binding. dirtyFlags is a single
 * pending flag: 1 after invalidateAll and 0 after executeBindings, which writes no views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

public final class SignBinding2 extends BaseTextBinding {
  public static final SparseIntArray VIEW_IDS;

  static {
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(R.id.sign, 1);
    VIEW_IDS.put(R.id.title, 2);
    VIEW_IDS.put(R.id.description, 3);
    VIEW_IDS.put(R.id.footer, 4);
  }

  public long dirtyFlags = -1;

  public SignBinding2(View view) {
    this(view, ViewDataBinding.mapBindings(null, view, 5, null, VIEW_IDS));
  }

  private SignBinding2(View view, Object[] views) {
    // Arguments follow the base parameter order (description, footer, title), so the slots go 3,
    // 4, 2 rather than in VIEW_IDS order.
    super(null, view, (TextView) views[3], (TextView) views[4], (TextView) views[2]);
    ImageView sign = (ImageView) views[1];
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
    // Always false: no local field is observed.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
