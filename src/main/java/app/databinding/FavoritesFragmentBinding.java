/*
 * Concrete favorites binding that also manages an included empty-state layout. The include table
 * and id table place views into an eight-slot array, and the constructor adopts the included
 * binding as a child. Each flag operation also reaches that child: invalidateAll resets both,
 * executeBindings runs both, and hasPendingBindings asks both. A change reported by the child with
 * field id 0 sets bit 1 of dirtyFlags, so a rebind stays pending until executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.tgtg.R;
import com.app.tgtg.activities.main.fragments.favorites.UserReferralCardView;
import com.app.tgtg.customview.GenericErrorView;

public final class FavoritesFragmentBinding extends FavoritesBinding {
    public static final IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_IDS;
    public long dirtyFlags;

    static {
        IncludedLayouts includedLayouts = new IncludedLayouts(8);
        INCLUDES = includedLayouts;
        // Slot 1, the overlay FrameLayout, contains the include favorite_list_empty_state; its
        // binding is stored in slot 2 and created from R.layout.favorite_list_empty_state.
        includedLayouts.setIncludes(1, new String[]{"favorite_list_empty_state"}, new int[]{2}, new int[]{R.layout.favorite_list_empty_state});
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        sparseIntArray.put(R.id.tvTitle, 3);
        sparseIntArray.put(R.id.cvUserReferral, 4);
        sparseIntArray.put(R.id.swipeRefreshLayout, 5);
        sparseIntArray.put(R.id.favorites_rv, 6);
        sparseIntArray.put(R.id.errorView, 7);
    }

    public FavoritesFragmentBinding(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 8, INCLUDES, VIEW_IDS));
    }

    private FavoritesFragmentBinding(View root, Object[] bindings) {
        super(null, root, (UserReferralCardView) bindings[4], (FavoriteListEmptyStateBinding) bindings[2], (GenericErrorView) bindings[7], (LinearLayout) bindings[0], (RecyclerView) bindings[6], (SwipeRefreshLayout) bindings[5], (FrameLayout) bindings[1], (TextView) bindings[3]);
        this.dirtyFlags = -1L;

        // setContainedBinding makes this binding the child's parent, so the child's rebind
        // requests are passed up to this binding. The null check covers the case where slot 2 was
        // left empty.
        ViewDataBinding includedBinding = this.emptyState;
        if (includedBinding != null) {
            setContainedBinding(includedBinding);
        }
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        linearLayout.setTag(null);
        FrameLayout frameLayout = (FrameLayout) bindings[1];
        frameLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // The parent's flags are cleared first, then the included binding's executeBindingsOn runs.
        executeBindingsOn(this.emptyState);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // The lock is released before the child is asked, so emptyState.hasPendingBindings never runs while
            // this binding's lock is held.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (emptyState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-invalidation value and bit 1 is kept for emptyState changes. For
            // example, the flags are 2 after invalidateAll, a child change makes them 3, and
            // executeBindings resets them to 0.
            this.dirtyFlags = 0x2L;
        }
        // The child is reset before requestRebind runs for this binding.
        this.emptyState.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.emptyState(((FavoriteListEmptyStateBinding) object), fieldId);
            default:
                return false;
        }
    }

    /**
     * Sets bit 1 and reports a change only when fieldId is 0. Any other field id leaves the flags
     * alone and returns false, so no rebind follows from it.
     */
    private boolean emptyState(FavoriteListEmptyStateBinding emptyStateBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
