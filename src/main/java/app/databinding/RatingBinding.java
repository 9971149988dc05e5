/*
 * Binds a rating layout with eleven numbered buttons in two rows, a question text and two hint
 * texts. The id table assigns slots 1 to 16, mapBindings fills seventeen slots with the root
 * ConstraintLayout in slot 0, and the constructor passes the question and the eleven buttons to
 * the base class. There are no variables, so the flags are 1 after invalidateAll and 0 after
 * executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

public final class RatingBinding extends RatingButtonsBinding {
    public static final SparseIntArray VIEW_IDS;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        sparseIntArray.put(R.id.ratingQuestionTv, 1);
        sparseIntArray.put(R.id.upperRowButtonLL, 2);
        sparseIntArray.put(R.id.buttonRate0, 3);
        sparseIntArray.put(R.id.buttonRate1, 4);
        sparseIntArray.put(R.id.buttonRate2, 5);
        sparseIntArray.put(R.id.buttonRate3, 6);
        sparseIntArray.put(R.id.buttonRate4, 7);
        sparseIntArray.put(R.id.buttonRate5, 8);
        sparseIntArray.put(R.id.lowerRowButtonLL, 9);
        sparseIntArray.put(R.id.buttonRate6, 10);
        sparseIntArray.put(R.id.buttonRate7, 11);
        sparseIntArray.put(R.id.buttonRate8, 12);
        sparseIntArray.put(R.id.buttonRate9, 13);
        sparseIntArray.put(R.id.buttonRate10, 14);
        sparseIntArray.put(R.id.buttonHintLeftTv, 15);
        sparseIntArray.put(R.id.buttonHintRightTv, 16);
    }

    public RatingBinding(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 17, null, VIEW_IDS));
    }

    private RatingBinding(View root, Object[] bindings) {
        // Slots 3 and 4 give rate0 and rate1. Slot 14 (buttonRate10) comes third because the base
        // constructor takes rate10Button next. Slots 5 to 8 give rate2 to rate5, slots 10 to 13
        // give rate6 to rate9, and slot 1 gives the question. Slots 2, 9, 15 and 16 (the row
        // layouts and hints) are not passed on, and every button is cast to TextView.
        super(null, root, (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[14], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[10], (TextView) bindings[11], (TextView) bindings[12], (TextView) bindings[13], (TextView) bindings[1]);
        this.dirtyFlags = -1L;

        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        constraintLayout.setTag(null);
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
