/*
 * Binds a layout whose root is a ConstraintLayout and whose one mapped view, title, sits at slot
 * 1. The constructor passes the root view and null to ViewOnlyBinding, clears the root's tag,
 * registers itself on the view and marks itself dirty. executeBindings then resets dirtyFlags, as
 * nothing else needs binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

public final class TitleBinding extends ViewOnlyBinding {
    public static final SparseIntArray viewIds;
    /**
     * -1 sets every bit, so hasPendingBindings returns true until executeBindings sets the flags to 0.
     */
    public long dirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(R.id.title, 1);
    }

    public TitleBinding(View view) {
        // 2 slots hold the root and title.
        this(view, ViewDataBinding.mapBindings(null, view, 2, null, viewIds));
    }

    private TitleBinding(View view, Object[] v) {
        // The mapped title view is not handed to the parent.
        super(view, null);
        ((ConstraintLayout) v[0]).setTag(null);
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
            // This gives the same result as dirtyFlags != 0: both -1 and 1 read as pending.
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // requestRebind is called after the lock is released.
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object value, int fieldId) {
        // Nothing is observed, so this returns false.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids are handled here.
        return false;
    }
}
