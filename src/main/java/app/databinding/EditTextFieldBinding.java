/*
 * Binds a labelled text-entry layout with no variables. The public constructor collects five view
 * slots through mapBindings using viewIndexMap, and the private constructor passes the label, the
 * edit text, its input layout and the helper text to InputFieldBinding. A single dirtyFlags value
 * tracks whether work is pending: invalidateAll sets it to 1 and asks for a rebind, and
 * executeBindings sets it back to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;
import com.app.tgtg.customview.NoChangingBackgroundTextInputLayout;
import com.google.android.material.textfield.TextInputEditText;

public final class EditTextFieldBinding extends InputFieldBinding {
    public long dirtyFlags;
    public static final SparseIntArray viewIndexMap;

    static {
        // Slot 0 is the root LinearLayout and has no id entry; slots 1 to 4 come from these ids.
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(R.id.etLabelTv, 1);
        viewIndexMap.put(R.id.etTextInputLayout, 2);
        viewIndexMap.put(R.id.etTextInputEditText, 3);
        viewIndexMap.put(R.id.helperTv, 4);
    }

    public EditTextFieldBinding(View root) {
        // Five slots cover indices 0 to 4, matching the highest value in viewIndexMap.
        this(root, ViewDataBinding.mapBindings(null, root, 5, null, viewIndexMap));
    }

    private EditTextFieldBinding(View root, Object[] bindings) {
        super(null, root, (TextView) bindings[1], (TextInputEditText) bindings[3],
                (NoChangingBackgroundTextInputLayout) bindings[2], (TextView) bindings[4]);
        // All bits set until invalidateAll replaces the value with 1; hasPendingBindings returns
        // true for either value.
        this.dirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        // Storing this binding on the root under R.id.dataBinding lets the data binding library
        // find the existing binding for this view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No view depends on a variable, so executing the bindings only marks them as done.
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
            if (this.dirtyFlags == 0L) {
                return false;
            } else
                return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // The flag is set inside the lock and the rebind is requested after it, so the scheduled
        // executeBindings finds work to clear.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout takes no variables, so every id is rejected with false.
        return false;
    }
}
