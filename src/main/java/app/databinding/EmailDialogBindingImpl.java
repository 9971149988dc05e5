/*
 * Binds the email dialog layout to EmailDialogBinding with no variables. mapBindings fills a
 * 12-slot array from the root view and the id table below. The private constructor casts the slots
 * into the base fields, tags the root with this binding, and calls invalidateAll to schedule the
 * first rebind. executeBindings, hasPendingBindings and invalidateAll share mDirtyFlags under the
 * instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.R;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Binding for the email dialog
 */
public final class EmailDialogBindingImpl extends EmailDialogBinding  {
    /**
     * Maps each layout id to its slot in the array mapBindings returns, with slot 0 kept for the
     * root. For example, R.id.tfEmail maps to 5, so nm[5] becomes emailField.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * Starts as -1, with all bits set, so the binding reports pending work before its first
     * executeBindings.
     */
    public long mDirtyFlags = -1L;

    static {
        viewsWithIds.put(R.id.logo, 1);
        viewsWithIds.put(R.id.title, 2);
        viewsWithIds.put(R.id.constraintLayout, 3);
        viewsWithIds.put(R.id.tvHint, 4);
        viewsWithIds.put(R.id.tfEmail, 5);
        viewsWithIds.put(R.id.tvError, 6);
        viewsWithIds.put(R.id.btnPositive, 7);
        viewsWithIds.put(R.id.btnNegative, 8);
        viewsWithIds.put(R.id.guideImageLeft, 9);
        viewsWithIds.put(R.id.guideImageRight, 10);
        viewsWithIds.put(R.id.guideline2, 11);
    }
    
    public EmailDialogBindingImpl(View view) {
        this(view, mapBindings(null, view, 12, null, viewsWithIds));
    }

    private EmailDialogBindingImpl(View view, Object[] nm) {
        super(null, view, (Button) nm[8], (AppCompatImageButton) nm[7], (ConstraintLayout) nm[0], (LottieAnimationView) nm[1], (TextInputEditText) nm[5], (TextView) nm[2], (TextView) nm[6], (TextView) nm[4]);
        ConstraintLayout constraintLayout = (ConstraintLayout) nm[3];
        Guideline guideImageLeft = (Guideline) nm[9];
        Guideline guideImageRight = (Guideline) nm[10];
        Guideline guideline2 = (Guideline) nm[11];
        rootLayout.setTag(null);
        // Stores this binding on the root under R.id.dataBinding, the key the data binding library
        // uses to find an existing binding for a view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // No variables are bound, so a rebind only marks the binding clean.
        synchronized(this) {
                mDirtyFlags = 0L;
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0L;
        }
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
