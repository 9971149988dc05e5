/*
 * Data-binding class for the favourites empty state that binds no variables. mapBindings collects
 * the views listed in VIEW_IDS into slots 1 to 3, with the root at slot 0, and the constructor
 * casts them into fields. The dirty flag only records whether a pass is pending: invalidateAll
 * sets it and requests a rebind, and executeBindings just clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.R;

/**
 * Binding of the favourites' empty state (favorite_list_empty_state), which the favourites page
 * includes: the empty-state content with its heart animation. It binds no variables.
 */
public final class FavoriteListEmptyStateBinding extends ViewDataBinding {
    /**
     * Maps each view id to its slot in the bindings array; four slots are requested below, with
     * the root at 0.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.emptyFavoriteContent, 1);
        VIEW_IDS.put(R.id.heartAnimation, 2);
        VIEW_IDS.put(R.id.gotoDiscoverBtn, 3);
    }

    public final LinearLayout emptyFavoriteContent;
    public final LottieAnimationView heartAnimation;
    public final android.widget.Button gotoDiscoverBtn;
    /**
     * Starts at -1 (all bits set), so the binding counts as pending until executeBindings first
     * clears it.
     */
    public long dirtyFlags = -1L;

    public FavoriteListEmptyStateBinding(View root) {
        this(root, mapBindings(null, root, 4, null, VIEW_IDS));
    }

    private FavoriteListEmptyStateBinding(View root, Object[] bindings) {
        super(null, root, 0);
        this.emptyFavoriteContent = (LinearLayout) bindings[1];
        this.heartAnimation = (LottieAnimationView) bindings[2];
        this.gotoDiscoverBtn = (android.widget.Button) bindings[3];
        ((View) bindings[0]).setTag(null);
        // Tags the root with this binding so data binding's lookups on the root view can find it.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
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
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because this binding has no observable fields, so any change is reported
        // as not handled.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
