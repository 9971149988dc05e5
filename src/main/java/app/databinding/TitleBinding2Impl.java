/*
 * Builds the header binding by having mapBindings collect the layout's views into an array indexed
 * by VIEW_IDS, then tracks a single dirty flag that invalidateAll sets and executeBindings clears.
 * With no variables and no observed fields, a rebind does nothing but reset that flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

/**
 * Binding of the referral card's header (layout title2): the header text in its container. It
 * binds no variables.
 */
public final class TitleBinding2Impl extends TitleBinding2 {
    /**
     * Maps each view id to its slot in the array mapBindings fills: container to 1, tvHeader to 2.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.container, 1);
        VIEW_IDS.put(R.id.tvHeader, 2);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 1.
     */
    public long dirtyFlags = -1L;

    public TitleBinding2Impl(View root) {
        // An array of 3 leaves slot 0 for the view mapBindings finds by its binding tag rather
        // than by id, since VIEW_IDS uses only 1 and 2.
        this(root, ViewDataBinding.mapBindings(null, root, 3, null, VIEW_IDS));
    }

    private TitleBinding2Impl(View root, Object[] bindings) {
        // Slots 2 and 1 are cast to TextView and ConstraintLayout; a layout whose views differ in
        // type throws ClassCastException here.
        super(null, root, (TextView) bindings[2], (ConstraintLayout) bindings[1]);
        ((View) bindings[0]).setTag(null);
        // Tagging the root with this binding lets DataBindingUtil.getBinding(root) return this
        // object later.
        root.setTag(R.id.dataBinding, this);
        // Leaves the new binding with pending work and schedules a rebind.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no views to update, so a rebind only clears the flag, under the same lock
            // hasPendingBindings reads it with.
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // Called outside the synchronized block, after the flag is already set.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so no change is ever handled.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted; callers are told the variable is unused.
        return false;
    }
}
