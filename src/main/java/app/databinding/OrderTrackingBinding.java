/*
 * Binds the order tracking card. viewIds assigns slots 1 to 24 to its views, and mapBindings fills
 * a 25-slot array with the root at slot 0. The private constructor passes 23 of those slots to
 * OrderItemBinding in that class's alphabetical parameter order. After tagging the root it calls
 * invalidateAll; with no variables, executeBindings only resets dirtyFlags.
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

public final class OrderTrackingBinding extends OrderItemBinding {
    /**
     * overviewCard (slot 1) and title (slot 3) get slots but are not handed to the parent.
     */
    public static final SparseIntArray viewIds;
    /**
     * -1 sets every bit, so hasPendingBindings stays true until executeBindings clears it.
     */
    public long dirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(R.id.overviewCard, 1);
        viewIds.put(R.id.parentLayout, 2);
        viewIds.put(R.id.title, 3);
        viewIds.put(R.id.imLogo, 4);
        viewIds.put(R.id.tvItemName, 5);
        viewIds.put(R.id.orderStateBackground, 6);
        viewIds.put(R.id.imStatus, 7);
        viewIds.put(R.id.tvStatus, 8);
        viewIds.put(R.id.orderInfoText, 9);
        viewIds.put(R.id.paymentStatusLayout, 10);
        viewIds.put(R.id.receivedIcon, 11);
        viewIds.put(R.id.tvReceivedTitle, 12);
        viewIds.put(R.id.tvReceivedDate, 13);
        viewIds.put(R.id.topLine, 14);
        viewIds.put(R.id.processedIcon, 15);
        viewIds.put(R.id.bottomLine, 16);
        viewIds.put(R.id.tvProcessedTitle, 17);
        viewIds.put(R.id.tvProcessedDate, 18);
        viewIds.put(R.id.completedIcon, 19);
        viewIds.put(R.id.tvCompletedTitle, 20);
        viewIds.put(R.id.tvCompletedDate, 21);
        viewIds.put(R.id.info, 22);
        viewIds.put(R.id.trackAndTraceContainer, 23);
        viewIds.put(R.id.expanderBtn, 24);
    }

    public OrderTrackingBinding(View view) {
        // 25 slots hold the root plus the 24 mapped ids.
        this(view, ViewDataBinding.mapBindings(null, view, 25, null, viewIds));
    }

    private OrderTrackingBinding(View view, Object[] bindings) {
        // For example, the first parameter, bottomLine, takes slot 16, which viewIds assigns to
        // R.id.bottomLine, and rootLayout takes slot 0, the root itself. If viewIds numbers
        // change, these indexes must change with them, or a view lands in the wrong field or fails
        // its cast.
        super(null, view, (ImageView) bindings[16], (ImageView) bindings[19], (ImageView) bindings[24], (ImageView) bindings[4], (ImageView) bindings[7], (ImageView) bindings[22], (TextView) bindings[9], (LinearLayout) bindings[6], (LinearLayout) bindings[2], (ConstraintLayout) bindings[10], (ImageView) bindings[15], (ImageView) bindings[11], (LinearLayout) bindings[0], (ImageView) bindings[14], (LinearLayout) bindings[23], (TextView) bindings[21], (TextView) bindings[20], (TextView) bindings[5], (TextView) bindings[18], (TextView) bindings[17], (TextView) bindings[13], (TextView) bindings[12], (TextView) bindings[8]);
        // The parent constructor has just set rootLayout from slot 0, so this clears the root's
        // tag.
        rootLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // The flag is true from construction until the first executeBindings.
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // requestRebind is called after the lock is released.
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object value, int fieldId) {
        // No observable fields exist, so this always returns false.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids are handled here.
        return false;
    }
}
