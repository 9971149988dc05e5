/*
 * Binding for a layout whose only mapped view is its ConstraintLayout root; with no variables or
 * observed fields, its rebind cycle only sets and clears a dirty bit.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

public final class ConstraintItemBinding extends ViewOnlyBinding {
    public long dirtyFlags;

    public ConstraintItemBinding(View root) {
        // mapBindings gets one slot, no include table and no id map, so bindings[0] holds only the
        // root-tagged view.
        this(root, ViewDataBinding.mapBindings(null, root, 1, null, null));
    }

    private ConstraintItemBinding(View root, Object[] bindings) {
        super(root, null);
        // All bits set until invalidateAll below narrows the flags to 1.
        this.dirtyFlags = -1L;

        // Clearing the tag stops the layout's binding tag from being matched again. The root then
        // carries this binding under R.id.dataBinding, so the binding can be found from the view.
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        constraintLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
