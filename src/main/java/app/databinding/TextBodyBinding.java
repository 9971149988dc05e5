/*
 * Concrete binding for a body-text layout. One id, tvBody, maps to slot 1; mapBindings fills two
 * slots with the root ConstraintLayout in slot 0, and slot 1 becomes the base class's bodyText.
 * There are no variables, so executeBindings only clears the bit that invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

public final class TextBodyBinding extends BodyTextBinding {
    public static final SparseIntArray VIEW_IDS;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        sparseIntArray.put(R.id.tvBody, 1);
    }

    public TextBodyBinding(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 2, null, VIEW_IDS));
    }

    private TextBodyBinding(View root, Object[] bindings) {
        // A missing tvBody leaves slot 1 null, and null passes the cast, so bodyText becomes null
        // instead of the constructor failing.
        super(null, root, (TextView) bindings[1]);
        // All bits set until invalidateAll at the end narrows the flags to 1.
        this.dirtyFlags = -1L;

        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        constraintLayout.setTag(null);
        // Set after the root's own tag is cleared, so the view now carries this binding under
        // R.id.dataBinding; invalidateAll then schedules the first rebind.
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
