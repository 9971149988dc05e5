/*
 * Binds a list layout that has no variables. The public constructor asks
 * ViewDataBinding.mapBindings for seven view slots, indexed by viewIndexMap, and the private
 * constructor passes four of them to RecyclerListBinding. dirtyFlags is the only state:
 * invalidateAll sets it and requests a rebind, executeBindings clears it, and hasPendingBindings
 * reports whether it is nonzero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.tgtg.R;

public final class BucketListBinding extends RecyclerListBinding {
    public long dirtyFlags;
    public static final SparseIntArray viewIndexMap;

    static {
        // Maps each view id to its slot in the array that mapBindings returns; slot 0 is the root
        // ConstraintLayout and has no entry.
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(com.app.tgtg.R.id.titleLayout, 1);
        viewIndexMap.put(com.app.tgtg.R.id.title, 2);
        viewIndexMap.put(com.app.tgtg.R.id.statusNewLayout, 3);
        viewIndexMap.put(com.app.tgtg.R.id.tvStatusNew, 4);
        viewIndexMap.put(com.app.tgtg.R.id.btnBrowseBucket, 5);
        viewIndexMap.put(com.app.tgtg.R.id.itemList, 6);
    }

    public BucketListBinding(View root) {
        // The count 7 must be greater than the largest slot in viewIndexMap, which is 6, or that
        // view would fall outside the returned array.
        this(root, ViewDataBinding.mapBindings(null, root, 7, null, viewIndexMap));
    }

    private BucketListBinding(View root, Object[] bindings) {
        // Only slots 5, 6, 3 and 2 reach the superclass; slots 1 and 4 are collected but not kept.
        super(null, root,
                (TextView) bindings[5],
                (RecyclerView) bindings[6],
                (LinearLayout) bindings[3],
                (TextView) bindings[2]);
        // -1 sets every bit, so the binding counts as pending from the start; invalidateAll below
        // lowers it to 1 and schedules the first executeBindings.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Runs after the root is tagged with this binding, so the rebind it requests applies to a
        // fully built object.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No view takes a value from a variable, so executing only resets the flag and
            // hasPendingBindings then returns false.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0L)
                return false;
            else
                return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // requestRebind schedules executeBindings, which is what brings the flag back to 0.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
