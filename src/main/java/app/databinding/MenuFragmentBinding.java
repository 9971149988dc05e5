/*
 * Binds a menu layout with a toolbar, a scroll container, five menu items and a version text.
 * mapBindings fills a 9-slot array. The private constructor reorders those slots into the parent's
 * parameter list, wraps the toolbar with FilterState.bind, then tags the root and marks the
 * binding dirty. There are no variables, so each binding pass only clears dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;
import com.app.tgtg.customview.MenuItemView;

import filter.FilterState;

public final class MenuFragmentBinding extends MenuBinding {
    /**
     * svMenuItems gets slot 2 but is not passed to the parent.
     */
    public static final SparseIntArray viewIds;
    public long dirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(R.id.toolbar, 1);
        viewIds.put(R.id.svMenuItems, 2);
        viewIds.put(R.id.miMyProfile, 3);
        viewIds.put(R.id.miPaymentMethods, 4);
        viewIds.put(R.id.miNotificationSettings, 5);
        viewIds.put(R.id.miUnlockedStores, 6);
        viewIds.put(R.id.miLogout, 7);
        viewIds.put(R.id.tvVersion, 8);
    }

    public MenuFragmentBinding(View view) {
        // 9 slots hold the root plus the eight mapped ids.
        this(view, ViewDataBinding.mapBindings(null, view, 9, null, viewIds));
    }

    private MenuFragmentBinding(View view, Object[] bindings) {
        // Slots are taken in the parent's parameter order, not the map's order: logout 7, profile
        // 3, notifications 5, payment methods 4, unlocked stores 6. When the toolbar in slot 1 is
        // null, toolbarHelper becomes null rather than FilterState.bind being called on null.
        super(null, view, (MenuItemView) bindings[7], (MenuItemView) bindings[3], (MenuItemView) bindings[5], (MenuItemView) bindings[4], (MenuItemView) bindings[6], bindings[1] != null ? FilterState.bind((View) bindings[1]) : null, (TextView) bindings[8]);
        ((LinearLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Sets dirtyFlags to 1 and requests a rebind, so the first pass is scheduled right after
        // construction.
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
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object value, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
