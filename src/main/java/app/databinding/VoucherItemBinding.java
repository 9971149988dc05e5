/*
 * Concrete binding for a layout with eight views found by ID. mapBindings fills a nine-slot array,
 * with the root at 0 and slots 1 to 8 from sViewsWithIds, and the constructor passes those slots
 * to the base class in a different order. No variable is accepted, and executeBindings only clears
 * the flags that invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.R;

public final class VoucherItemBinding extends VoucherItemBindingBase {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags = -1L;

    static {
        // Filled during class initialization, before any constructor can pass the map to
        // mapBindings.
        sViewsWithIds.put(R.id.voucherItem, 1);
        sViewsWithIds.put(R.id.freeMagicBagTitle, 2);
        sViewsWithIds.put(R.id.btnSendToFriend, 3);
        sViewsWithIds.put(R.id.tvShareBy, 4);
        sViewsWithIds.put(R.id.tvCodeValue, 5);
        sViewsWithIds.put(R.id.icClaimed, 6);
        sViewsWithIds.put(R.id.tvClaimed, 7);
        sViewsWithIds.put(R.id.tvClaimedCodeValue, 8);
    }

    public VoucherItemBinding(View root) {
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 9, null, sViewsWithIds));
    }

    private VoucherItemBinding(View root, Object[] bindings) {
        // Argument order follows the base constructor, not slot order: slot 3 (btnSendToFriend)
        // goes first and slot 1 (voucherItem) goes last.
        super(null, root, (Button) bindings[3], (TextView) bindings[2], (ImageView) bindings[6], (TextView) bindings[7],
                (TextView) bindings[8], (TextView) bindings[5], (TextView) bindings[4], (ConstraintLayout) bindings[1]);

        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
