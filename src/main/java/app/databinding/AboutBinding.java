/*
 * Binds a layout that holds a LottieAnimationView. The public constructor has
 * ViewDataBinding.mapBindings collect the root and the views listed in viewIds into an array. The
 * private constructor passes slot 2 to the parent and registers the binding on the root view. The
 * binding has no variables or observed fields, so each cycle only moves dirtyFlags: invalidateAll
 * marks the binding dirty and asks for a rebind, and executeBindings clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.R;

public final class AboutBinding extends AnimationBinding {
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is the root layout, as the cast
     * of bindings[0] in the constructor shows.
     */
    public static final SparseIntArray viewIds;
    public long dirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(R.id.middle, 1);
        viewIds.put(R.id.animationView, 2);
        viewIds.put(R.id.about3TitleTv, 3);
    }

    public AboutBinding(View view) {
        // The array size 4 covers the root plus the three mapped views.
        this(view, ViewDataBinding.mapBindings(null, view, 4, null, viewIds));
    }

    private AboutBinding(View view, Object[] bindings) {
        // Only slot 2, animationView, is stored by the parent; slots 1 and 3 are only mapped.
        super(null, view, (LottieAnimationView) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores the binding under R.id.dataBinding so it can be fetched from the root view later.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            // With no variables to read, a binding pass only has to clear the dirty state.
            this.dirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // requestRebind runs outside the synchronized block, after the flags are set.
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object value, int fieldId) {
        // No observable fields are tracked, so a change never triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted; false tells the caller the id was not handled.
        return false;
    }
}
