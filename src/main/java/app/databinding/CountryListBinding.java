/*
 * Binds a layout whose root is a RelativeLayout and which maps one view, countryList, to slot 1.
 * The constructor casts slot 0 to the root, registers the binding on the view and calls
 * invalidateAll. Nothing is bound, so executeBindings only clears dirtyFlags, and
 * hasPendingBindings reads that flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

public final class CountryListBinding extends ViewOnlyBinding {
    public static final SparseIntArray viewIds;
    /**
     * Starts at -1 with every bit set, so hasPendingBindings reports true until executeBindings clears it.
     */
    public long dirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(R.id.countryList, 1);
    }

    public CountryListBinding(View view) {
        // The array size 2 holds slot 0 for the root and slot 1 for countryList.
        this(view, ViewDataBinding.mapBindings(null, view, 2, null, viewIds));
    }

    private CountryListBinding(View view, Object[] v) {
        // The parent gets the root view and null; the mapped countryList view is not passed on.
        super(view, null);
        ((RelativeLayout) v[0]).setTag(null);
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
            // Any nonzero value counts as pending, including the starting -1 and the 1 set by
            // invalidateAll.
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
        // This call comes after the lock is released, so the rebind request is not made while
        // holding this object's monitor.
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
