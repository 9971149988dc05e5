/*
 * Binds a toolbar layout rooted at a CardView. The public constructor maps the view tree into five
 * slots. The private one passes three of them to AbstractToolbarBinding and stores this binding on
 * the root. With no variables or observed fields, dirtyFlags only records whether a rebind is
 * pending. invalidateAll sets it to 1 and schedules a rebind, and executeBindings clears it
 * without writing to any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;
import com.app.tgtg.customview.BottomFadingScrollView;

public final class CardToolbarBinding extends AbstractToolbarBinding {
  public static final SparseIntArray VIEW_IDS;

  static {
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(R.id.btnBack, 1);
    VIEW_IDS.put(R.id.toolbarTitle, 2);
    VIEW_IDS.put(R.id.scrollView, 3);
    VIEW_IDS.put(R.id.llDescription, 4);
  }

  public long dirtyFlags = -1;

  public CardToolbarBinding(View view) {
    // Five slots cover the root at slot 0 plus the four ids that VIEW_IDS maps to slots 1 through
    // 4.
    this(view, ViewDataBinding.mapBindings(null, view, 5, null, VIEW_IDS));
  }

  private CardToolbarBinding(View view, Object[] views) {
    super(null, view, (ImageButton) views[1], (LinearLayout) views[4], (TextView) views[2]);
    BottomFadingScrollView scrollView = (BottomFadingScrollView) views[3];
    ((CardView) views[0]).setTag(null);
    view.setTag(R.id.dataBinding, this);
    // Runs after the dirtyFlags initializer, so the -1 start value is replaced with 1 and a new
    // binding reports pending work.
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
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
