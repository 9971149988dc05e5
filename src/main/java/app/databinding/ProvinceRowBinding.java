/*
 * Concrete province row binding. Five view ids map to slots 1 to 5, mapBindings fills a six-slot
 * array with the root LinearLayout in slot 0, and four of the views go to the base class. There
 * are no variables, so rebinding only moves dirtyFlags between 1 and 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

public final class ProvinceRowBinding extends ProvinceItemBinding {
    public static final SparseIntArray VIEW_IDS;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        sparseIntArray.put(R.id.provinceTextLL, 1);
        sparseIntArray.put(R.id.provinceNameTv, 2);
        sparseIntArray.put(R.id.provinceAbbreviationTv, 3);
        sparseIntArray.put(R.id.selectedIndicatorIv, 4);
        sparseIntArray.put(R.id.horizontalLine, 5);
    }

    public ProvinceRowBinding(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 6, null, VIEW_IDS));
    }

    private ProvinceRowBinding(View root, Object[] bindings) {
        // Slot 2 is provinceNameTv, slot 3 provinceAbbreviationTv, slot 1 the provinceTextLL
        // layout and slot 4 selectedIndicatorIv, matching the base constructor's name,
        // abbreviation, layout, indicator order.
        super(null, root, (TextView) bindings[2], (TextView) bindings[3], (LinearLayout) bindings[1], (ImageView) bindings[4]);
        // All bits set until invalidateAll below narrows the flags to 1.
        this.dirtyFlags = -1L;

        View view = (View) bindings[5];
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        linearLayout.setTag(null);
        // The LinearLayout's tag is cleared first, removing the layout tag that mapBindings read.
        // The root is then tagged with this binding under R.id.dataBinding so the binding can be
        // looked up from the view.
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
