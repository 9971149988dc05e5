/*
 * Binds a tooltip layout. viewIds gives slots 1 to 5 to the background, icon, title, body and
 * close icon, and mapBindings fills a 6-slot array with the root at slot 0. Three slots reach
 * TooltipBaseBinding, in its order: close icon 5, background 1, root 0. Slots 2 to 4 are not
 * referenced again, and binding passes only toggle dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

public final class TooltipBinding extends TooltipBaseBinding {
    public static final SparseIntArray viewIds;
    public long dirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(R.id.mnuTooltipBackgroundLayout, 1);
        viewIds.put(R.id.tvMnuTooltipIcon, 2);
        viewIds.put(R.id.tvMnuTooltipTitle, 3);
        viewIds.put(R.id.tvMnuTooltipBody, 4);
        viewIds.put(R.id.ivCloseIcon, 5);
    }

    public TooltipBinding(View view) {
        // 6 slots hold the root plus the five mapped ids.
        this(view, ViewDataBinding.mapBindings(null, view, 6, null, viewIds));
    }

    private TooltipBinding(View view, Object[] bindings) {
        // The two ConstraintLayout arguments have the same type, so swapping slots 1 and 0 would
        // still compile but put the root in the background field.
        super(null, view, (ImageView) bindings[5], (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[0]);
        // rootLayout here is slot 0, set by the parent constructor just above.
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
            // Setting 1 keeps hasPendingBindings true until executeBindings resets it.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object value, int fieldId) {
        // Nothing is observed, so this returns false.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
