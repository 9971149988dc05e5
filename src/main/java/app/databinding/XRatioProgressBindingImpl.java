/*
 * Binds a progress layout, a ConstraintLayout root with a title, a description and a progress bar,
 * onto ProgressBaseBinding without variables. The constructor maps the views into a four-slot
 * array, passes the bar and the two texts up, tags the root with this binding and invalidates.
 * executeBindings then only clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.R;

/**
 * Binding for XRatioProgress
 */
public final class XRatioProgressBindingImpl extends ProgressBaseBinding {
    /**
     * Slot 0 is the root, and tvTitle, tvDescription and pbXRatio take slots 1 to 3, matching the
     * nm indices used in the constructor.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * -1 sets every bit, so hasPendingBindings reports pending changes from construction until executeBindings clears the
     * flags.
     */
    public long mDirtyFlags = -1L;

    static {
        viewsWithIds.put(R.id.tvTitle, 1);
        viewsWithIds.put(R.id.tvDescription, 2);
        viewsWithIds.put(R.id.pbXRatio, 3);
    }
    
    public XRatioProgressBindingImpl(View view) {
        this(view, mapBindings(null, view, 4, null, viewsWithIds));
    }

    private XRatioProgressBindingImpl(View view, Object[] nm) {
        super(null, view, (ProgressBar) nm[3], (TextView) nm[2], (TextView) nm[1]);
        ((ConstraintLayout) nm[0]).setTag(null);
        // Lets the data binding library find this binding again from its root view.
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
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
