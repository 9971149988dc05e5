/*
 * Binds a rating card: it maps eight slots through the id table, with the card in slot 0 and the
 * rest by id, and passes six of them to RatingCardBinding. It then tags itself on the root and
 * schedules a rebind. No variable is accepted and no field observed, so executeBindings only
 * resets the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.R;

public final class RatingCardBindingImpl extends RatingCardBinding {

    /**
     * Filled in the static block near the end of the class. Java runs static initializers before
     * any instance exists, so the constructor always sees the table populated.
     */
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags;


    public RatingCardBindingImpl(View root) {
        // Eight slots: slot 0 for the card plus ids mapped to slots 1 to 7.
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 8, null, sViewsWithIds));
    }

    private RatingCardBindingImpl(View root, Object[] bindings) {
        // Each slot follows the table: storeLogo's slot 3 becomes storeLogoView, storeName's slot
        // 4 becomes storeNameTv, and collectedInfo's slot 5 becomes collectedInfoTv.
        super(
                null,
                root,
                (CardView) bindings[0],
                (ImageView) bindings[2],
                (TextView) bindings[5],
                (ComposeView) bindings[7],
                (ImageView) bindings[3],
                (TextView) bindings[4]);
        // -1 marks every bit dirty until invalidateAll below narrows it to 0x1.
        this.mDirtyFlags = -1L;

        ConstraintLayout contentLayout = (ConstraintLayout) bindings[1];
        TextView experienceTextTv = (TextView) bindings[6];
        ((CardView) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // A single bit is enough, since nothing else sets flags in this binding.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // With no bound expressions, a pass only resets the flags.
            mDirtyFlags = 0;
        }
    }

    static {
        // The ids differ from the field names (stars feeds starsView, for example), so only the
        // slot number links a view to its field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.contentLayout, 1);
        sViewsWithIds.put(R.id.closeBtn, 2);
        sViewsWithIds.put(R.id.storeLogo, 3);
        sViewsWithIds.put(R.id.storeName, 4);
        sViewsWithIds.put(R.id.collectedInfo, 5);
        sViewsWithIds.put(R.id.experienceText, 6);
        sViewsWithIds.put(R.id.stars, 7);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
