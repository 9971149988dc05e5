/*
 * Binds a donation banner layout. A static id table maps seven view ids to binding slots 1 to 7,
 * mapBindings fills an eight-slot array from the root, and the constructor hands three of those
 * views to the base class. There are no variables, so executeBindings just clears the dirty flags
 * that invalidateAll set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

public final class DonationBannerBinding extends DonationBannerBaseBinding {
    public static final SparseIntArray VIEW_IDS;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        sparseIntArray.put(R.id.coverImage, 1);
        sparseIntArray.put(R.id.coverImageOverlay, 2);
        sparseIntArray.put(R.id.logos, 3);
        sparseIntArray.put(R.id.tgtgLogo, 4);
        sparseIntArray.put(R.id.heartLogo, 5);
        sparseIntArray.put(R.id.donationTitle, 6);
        sparseIntArray.put(R.id.donationBtn, 7);
    }

    public DonationBannerBinding(View root) {
        // The slot count of 8 is one more than the highest index in VIEW_IDS, which leaves slot 0
        // for the tagged root.
        this(root, ViewDataBinding.mapBindings(null, root, 8, null, VIEW_IDS));
    }

    private DonationBannerBinding(View root, Object[] bindings) {
        // Slot 7 is donationBtn, slot 0 is the root ConstraintLayout and slot 6 is donationTitle;
        // slots 1 to 5 (cover image, overlay and logos) are mapped but not passed on.
        super(null, root, (Button) bindings[7], (ConstraintLayout) bindings[0], (TextView) bindings[6]);
        // Starts with every bit set; invalidateAll at the end of the constructor narrows it to the single bit
        // 1.
        this.dirtyFlags = -1L;

        rootLayout.setTag(null);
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
