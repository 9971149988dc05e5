/*
 * Binds a ScrollView-rooted layout that holds three included layouts and a toolbar. mapBindings
 * fills six slots using INCLUDES and VIEW_IDS, and the constructor passes them to
 * BaseOrderDetailsBinding and links each non-null include as a contained binding. This class
 * writes no views itself. invalidateAll, hasPendingBindings and executeBindings each also reach
 * the three child bindings. onFieldChange maps local field ids 0, 1 and 2 to orderOverview,
 * orderStatus and orderWhatVp and records each change as one bit of dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

public final class OrderDetailsBinding extends BaseOrderDetailsBinding {
  public static final ViewDataBinding.IncludedLayouts INCLUDES;

  public static final SparseIntArray VIEW_IDS;

  static {
    // Include slots 3–5 must fit within the 6 slots passed to mapBindings below. The three arrays must keep
    // the same length and order.
    INCLUDES = new ViewDataBinding.IncludedLayouts(6);
    // The first argument 1 is the slot of the view that contains the includes, which is the
    // contentLayout LinearLayout. The includes themselves fill slots 3, 4 and 5.
    INCLUDES.setIncludes(1,
      new String[] {"mnu_order_details_status",
        "mnu_order_details_overview",
        "mnu_order_details_what_vp"},
      new int[] {3, 4, 5},
      new int[] {R.layout.mnu_order_details_status,
        R.layout.mnu_order_details_overview,
        R.layout.mnu_order_details_what_vp});
    VIEW_IDS = new SparseIntArray();
    // Only the toolbar needs an id entry, at slot 2; slots 0 and 1 are read as the ScrollView and
    // the LinearLayout.
    VIEW_IDS.put(R.id.toolbar, 2);
  }

  public long dirtyFlags = -1;

  public OrderDetailsBinding(View view) {
    // Six slots: root 0, content 1, toolbar 2, includes 3 to 5.
    this(view, ViewDataBinding.mapBindings(null, view, 6, INCLUDES, VIEW_IDS));
  }

  private OrderDetailsBinding(View view, Object[] views) {
    // Slot 3 holds the included status layout and slot 4 the overview layout.
    super(null, view, (NpsFeedbackBinding) views[3], (OrderItemBinding) views[4], (TabPagerBaseBinding) views[5], (LinearLayout) views[1], bindToolbar(views));
    // Link the included layouts' bindings to this binding
    if (this.orderStatus != null) {
      setContainedBinding(this.orderStatus);
    }
    if (this.orderOverview != null) {
      setContainedBinding(this.orderOverview);
    }
    if (this.orderWhatVp != null) {
      setContainedBinding(this.orderWhatVp);
    }
    ((ScrollView) views[0]).setTag(null);
    this.contentLayout.setTag(null);
    view.setTag(R.id.dataBinding, this);
    this.invalidateAll();
  }

  private static filter.FilterState bindToolbar(Object[] views) {
    filter.FilterState toolbarBinding;
    {
      // FilterState.bind is called only when slot 2 holds a view; otherwise toolbarBinding stays
      // null.
      final Object toolbarViewRoot = views[2];
      if (toolbarViewRoot != null) {
        toolbarBinding = filter.FilterState.bind((View) toolbarViewRoot);
      } else {
        toolbarBinding = null;
      }
    }
    return toolbarBinding;
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0;
    }
    // Flags are cleared before the children run. A change raised during a child's bindings
    // therefore sets a fresh bit that stays pending for the next pass.
    executeBindingsOn(orderOverview);
    executeBindingsOn(orderStatus);
    executeBindingsOn(orderWhatVp);
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) return true;
    }
    // A child with pending work makes this binding report pending too, even when its own flags are
    // 0.
    if (orderOverview.hasPendingBindings()) {
      return true;
    }
    if (orderStatus.hasPendingBindings()) {
      return true;
    }
    if (orderWhatVp.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // 8 is bit 0x8, distinct from the child bits 0x1, 0x2 and 0x4. For example, invalidateAll
      // followed by an overview change leaves 8 | 1 = 9.
      dirtyFlags = 8;
    }
    orderOverview.invalidateAll();
    orderStatus.invalidateAll();
    orderWhatVp.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Ids here differ from the constructor's parameter order: 0 is orderOverview, 1 orderStatus, 2
    // orderWhatVp. Any other id falls through to false.
    switch (localFieldId) {
      case 0: {
        return onOrderOverviewChanged((OrderItemBinding) object, fieldId);
      }
      case 1: {
        NpsFeedbackBinding orderStatus = (NpsFeedbackBinding) object;
        return onStatusChanged(fieldId);
      }
      case 2: {
        TabPagerBaseBinding orderWhatVp = (TabPagerBaseBinding) object;
        return onWhatChanged(fieldId);
      }
    }
    return false;
  }

  private boolean onOrderOverviewChanged(OrderItemBinding orderOverview, int fieldId) {
    switch (fieldId) {
      case 0:
        synchronized (this) {
          // fieldId 0 sets bit 0x1 and returns true to report that this binding became dirty;
          // every other fieldId is ignored.
          dirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }

  public final boolean onStatusChanged(int fieldId) {
    switch (fieldId) {
      case 0:
        synchronized (this) {
          // Same rule as the overview handler, using bit 0x2.
          dirtyFlags |= 0x2L;
        }
        return true;
    }
    return false;
  }

  public final boolean onWhatChanged(int fieldId) {
    switch (fieldId) {
      case 0:
        synchronized (this) {
          // Same rule again, using bit 0x4.
          dirtyFlags |= 0x4L;
        }
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
