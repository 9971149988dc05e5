/*
 * Binds a layout that holds a guideline, a Lottie animation view and a title text view. The
 * constructor uses the static id table to map the inflated views into a four-slot array, then
 * passes slot 2 to AnimationBinding as the animation view. It then clears the tag on the
 * ConstraintLayout in slot 0, registers itself on the root view and marks itself dirty. It accepts
 * no variables and observes no fields, so executeBindings only resets the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.R;

public final class AboutStepBindingImpl extends AnimationBinding {

    /**
     * Maps view ids to slots in the bindings array. Slot 0 is not listed, so the three ids fill
     * slots 1 to 3 of the four passed to mapBindings.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.middle, 1);
        sViewsWithIds.put(R.id.animationView, 2);
        sViewsWithIds.put(R.id.about1TitleTv, 3);
    }

    public AboutStepBindingImpl(View root) {
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 4, null, sViewsWithIds));
    }

    private AboutStepBindingImpl(View root, Object[] bindings) {
        super(
                null,
                root,
                (LottieAnimationView) bindings[2]);
        // -1 sets every dirty bit, and invalidateAll below replaces it with 0x1 before the
        // constructor returns.
        this.mDirtyFlags = -1L;

        AppCompatTextView titleView = (AppCompatTextView) bindings[3];
        Guideline middleGuideline = (Guideline) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // A single bit is enough because nothing else can dirty this binding, and
            // hasPendingBindings reports true until executeBindings clears it.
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
            // No expressions depend on the flags, so a pass only clears them, which makes
            // hasPendingBindings return false afterwards.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
