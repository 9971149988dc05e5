/*
 * Binds a guided-title layout, a root ConstraintLayout with a guideline and a title text, onto
 * HeaderBaseBinding without variables. The constructor maps the views into a three-slot array,
 * passes the root and title up, tags the root with this binding and invalidates, which schedules a
 * rebind. executeBindings then just clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.app.tgtg.R;

/**
 * Binding for GuidedTitle
 */
public final class GuidedTitleBindingImpl extends HeaderBaseBinding {
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set, so the binding counts as dirty until executeBindings runs.
     */
    public long mDirtyFlags = -1L;

    static {
        // Slot 0 is reserved for the root, so the two ids take slots 1 and 2, and nm[2] becomes
        // the title passed to the base.
        viewsWithIds.put(R.id.guideLine, 1);
        viewsWithIds.put(R.id.title, 2);
    }
    
    public GuidedTitleBindingImpl(View view) {
        this(view, mapBindings(null, view, 3, null, viewsWithIds));
    }

    private GuidedTitleBindingImpl(View view, Object[] nm) {
        super(null, view, (ConstraintLayout) nm[0], (TextView) nm[2]);
        Guideline guideLine = (Guideline) nm[1];
        container.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0L;
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0L;
        }
    }
    @Override
    public final void invalidateAll() {
        // Flags are reset to 0x1 inside the lock before requestRebind is called.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so no field change can trigger a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
