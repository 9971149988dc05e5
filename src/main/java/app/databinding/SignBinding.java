/*
 * Binds a layout with a sign image, a title and a description to IconBaseBinding. mapBindings
 * fills four slots, and only the image at slot 1 goes to the parent. The root at slot 0 is cast to
 * ConstraintLayout so its tag can be cleared. There are no variables, so each pass only resets
 * dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

public final class SignBinding extends IconBaseBinding {
    public static final SparseIntArray viewIds;
    /**
     * -1 keeps hasPendingBindings true until executeBindings runs.
     */
    public long dirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(R.id.sign, 1);
        viewIds.put(R.id.title, 2);
        viewIds.put(R.id.description, 3);
    }

    public SignBinding(View view) {
        // 4 slots hold the root and the three mapped views.
        this(view, ViewDataBinding.mapBindings(null, view, 4, null, viewIds));
    }

    private SignBinding(View view, Object[] bindings) {
        // Slots 2 (title) and 3 (description) are mapped but not passed on.
        super(null, view, (ImageView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Sets dirtyFlags to 1 and asks for a rebind, so the first pass is scheduled after
        // construction.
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
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object value, int fieldId) {
        // No observable fields exist, so this returns false.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
