/*
 * Makes a data binding with nothing to bind: inflate wraps a detached loading row, and every
 * binding hook is a no-op, so the binding never reports pending work and accepts no variable.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

/** Binding of layout recycler_item_loading: the loading row at the end of a paged list. */
public final class RecyclerItemLoadingBinding extends ViewDataBinding {
    private RecyclerItemLoadingBinding(View root) {
        // No binding component and zero observed fields.
        super(null, root, 0);
    }

    public static RecyclerItemLoadingBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent; the adapter's container supplies layout params when it adds
        // the row.
        return new RecyclerItemLoadingBinding(inflater.inflate(R.layout.recycler_item_loading, null, false));
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Returning false reports that this layout does not use the given variable id.
        return false;
    }
}
