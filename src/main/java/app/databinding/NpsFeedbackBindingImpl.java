/*
 * Collects the status layout's 22 id-tagged views into an array with ViewDataBinding.mapBindings,
 * passes them to the base constructor and registers itself on the root. Slot 0 is read as the root
 * layout, and slots 1 to 22 follow VIEW_IDS. Binding state is a single dirty flag: construction
 * calls invalidateAll, which sets the flag and requests a rebind, and executeBindings only clears
 * it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;
import com.app.tgtg.customview.nps_rating_view.NpsRatingView;

/**
 * Binding of the order's status layout (mnu_order_details_status), which OrderDetailsBinding
 * includes. It binds no variables; the views go to NpsFeedbackBinding in its parameter order.
 */
public final class NpsFeedbackBindingImpl extends NpsFeedbackBinding {
    /**
     * Maps each view id to its slot in the bindings array. Slots start at 1 because slot 0 is read
     * as the root layout.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    /**
     * -1 until the constructor's invalidateAll sets it to 1, and executeBindings resets it to 0;
     * any non-zero value counts as pending.
     */
    public long dirtyFlags = -1L;

    static {
        VIEW_IDS.put(R.id.headerLayout, 1);
        VIEW_IDS.put(R.id.iconView, 2);
        VIEW_IDS.put(R.id.titleTv, 3);
        VIEW_IDS.put(R.id.subtitleTv, 4);
        VIEW_IDS.put(R.id.bodyLayout, 5);
        VIEW_IDS.put(R.id.descriptionTv, 6);
        VIEW_IDS.put(R.id.ratingLayout, 7);
        VIEW_IDS.put(R.id.ratingFrame, 8);
        VIEW_IDS.put(R.id.npsRatingView, 9);
        VIEW_IDS.put(R.id.lowScoreLabelTv, 10);
        VIEW_IDS.put(R.id.highScoreLabelTv, 11);
        VIEW_IDS.put(R.id.optionOneTv, 12);
        VIEW_IDS.put(R.id.optionTwoTv, 13);
        VIEW_IDS.put(R.id.optionThreeTv, 14);
        VIEW_IDS.put(R.id.optionFourTv, 15);
        VIEW_IDS.put(R.id.optionFiveTv, 16);
        VIEW_IDS.put(R.id.commentLayout, 17);
        VIEW_IDS.put(R.id.feedbackTitleTv, 18);
        VIEW_IDS.put(R.id.feedbackHintTv, 19);
        VIEW_IDS.put(R.id.submitLayout, 20);
        VIEW_IDS.put(R.id.submitLabelTv, 21);
        VIEW_IDS.put(R.id.footerActionLayout, 22);
    }

    public NpsFeedbackBindingImpl(View root) {
        // 23 is the array size, the 22 mapped slots plus slot 0.
        this(root, ViewDataBinding.mapBindings(null, root, 23, null, VIEW_IDS));
    }

    private NpsFeedbackBindingImpl(View root, Object[] bindings) {
        // Views go to the base in its own parameter order, not slot order. For example, the first
        // view argument is slot 4, subtitleTv, and the second is slot 2, iconView.
        super(null, root, (TextView) bindings[4], (ImageView) bindings[2], (ConstraintLayout) bindings[1],
                (ConstraintLayout) bindings[5], (TextView) bindings[3], (ConstraintLayout) bindings[7],
                (TextView) bindings[6], (FrameLayout) bindings[8], (NpsRatingView) bindings[9],
                (LinearLayout) bindings[17], (TextView) bindings[15], (TextView) bindings[16],
                (TextView) bindings[19], (TextView) bindings[12], (TextView) bindings[14],
                (TextView) bindings[10], (TextView) bindings[18], (TextView) bindings[13],
                (TextView) bindings[11], (TextView) bindings[21], (ConstraintLayout) bindings[20],
                (ConstraintLayout) bindings[22]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root under R.id.dataBinding, so code that reads that tag
        // finds this binding.
        root.setTag(R.id.dataBinding, this);
        // Marks the binding dirty at once and asks the base to schedule a rebind.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // The flag is read and written under the same lock in all three methods, so
        // hasPendingBindings sees a consistent value across threads.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // requestRebind runs after the lock is released.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a change to handle.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist in this layout, so every id is refused.
        return false;
    }
}
