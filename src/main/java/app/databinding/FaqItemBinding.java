/*
 * Binds an FAQ row whose question, answer and link parts sit in separate LinearLayouts under a
 * ConstraintLayout root. The id table gives those views slots 1 to 8, mapBindings fills a
 * nine-slot array, and the constructor passes all nine slots to the base class in that class's
 * parameter order. Flag handling matches the other no-variable bindings: invalidateAll sets the
 * value 1 and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

public final class FaqItemBinding extends ItemBindingBase {
    public static final SparseIntArray VIEW_IDS;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        sparseIntArray.put(R.id.questionLayout, 1);
        sparseIntArray.put(R.id.faqQuestionTvMnu, 2);
        sparseIntArray.put(R.id.faqArrowIv, 3);
        sparseIntArray.put(R.id.answerLayout, 4);
        sparseIntArray.put(R.id.faqAnswerTvMnu, 5);
        sparseIntArray.put(R.id.linkLayout, 6);
        sparseIntArray.put(R.id.faqLinkTvMnu, 7);
        sparseIntArray.put(R.id.horizontalLine, 8);
    }

    public FaqItemBinding(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 9, null, VIEW_IDS));
    }

    private FaqItemBinding(View root, Object[] bindings) {
        // Arguments follow the base constructor, not slot order: slot 4 (answerLayout) comes
        // first, slot 0 (the root) fourth, slot 8 (horizontalLine, typed as a plain View) ninth,
        // and slot 1 (questionLayout) last.
        super(null, root, (LinearLayout) bindings[4], (TextView) bindings[5], (ImageView) bindings[3], (ConstraintLayout) bindings[0], (TextView) bindings[7], (TextView) bindings[2], (View) bindings[8], (LinearLayout) bindings[6], (LinearLayout) bindings[1]);
        // All bits stay set until invalidateAll below narrows the flags to 1.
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
