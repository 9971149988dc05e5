/*
 * Binds a popup layout whose root is a ConstraintLayout. viewIds gives ten inner views slots 1 to
 * 10, but only slot 0, the root, is passed to RootLayoutBinding. The constructor tags the view and
 * marks the binding dirty, and executeBindings later resets the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

public final class PopupBinding extends RootLayoutBinding {
    /**
     * Slot numbers for the ten inner views; none of them is stored in a field.
     */
    public static final SparseIntArray viewIds;
    public long dirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(R.id.clMnuPopupBackground, 1);
        viewIds.put(R.id.svPopupBox, 2);
        viewIds.put(R.id.tvPopupTitle, 3);
        viewIds.put(R.id.ivCloseIcon, 4);
        viewIds.put(R.id.ivTopIcon, 5);
        viewIds.put(R.id.tvTopText, 6);
        viewIds.put(R.id.ivCenterIcon, 7);
        viewIds.put(R.id.tvCenterText, 8);
        viewIds.put(R.id.ivBottomIcon, 9);
        viewIds.put(R.id.tvBottomText, 10);
    }

    public PopupBinding(View view) {
        // 11 slots hold the root plus the ten mapped views.
        this(view, ViewDataBinding.mapBindings(null, view, 11, null, viewIds));
    }

    private PopupBinding(View view, Object[] bindings) {
        super(null, view, (ConstraintLayout) bindings[0]);
        // rootLayout is the parent field just set from slot 0.
        rootLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Setting 1 makes hasPendingBindings true until the scheduled executeBindings resets
            // it.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object value, int fieldId) {
        // Nothing is observed, so every field reports false.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
