/*
 * Concrete binding for a layout whose FrameLayout root holds one NpsRatingView. mapBindings fills
 * a two-slot array, with the root at 0 and the view with R.id.npsRatingView at 1, and the
 * constructor passes slot 1 to the base class. No variable is accepted, and executeBindings only
 * clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.app.tgtg.R;
import com.app.tgtg.customview.nps_rating_view.NpsRatingView;

public final class NpsRatingViewBinding extends NpsRatingViewBindingBase {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * -1 sets every bit, so the binding starts fully dirty. The invalidateAll call in the constructor narrows
     * this to 1.
     */
    public long mDirtyFlags = -1L;

    public NpsRatingViewBinding(View root) {
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 2, null, sViewsWithIds));
    }

    /**
     * Clears the tag the layout gave the root, which mapBindings used to place it in slot 0, and
     * registers this binding on the root so DataBindingUtil can find it.
     */
    private NpsRatingViewBinding(View root, Object[] bindings) {
        super(null, root, (NpsRatingView) bindings[1]);

        ((FrameLayout) bindings[0]).setTag(null);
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
    public final boolean onFieldChange(int index, Object component, int id) {
        return false;
    }

    static {
        sViewsWithIds.put(R.id.npsRatingView, 1);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
