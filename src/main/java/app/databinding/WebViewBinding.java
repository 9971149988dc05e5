/*
 * Binds a layout with a toolbar, a web view and a loading animation to WebBaseBinding. mapBindings
 * fills four slots with the root at slot 0. The constructor hands the loading view, a FilterState
 * wrapping the toolbar and the web view to the parent, then clears the root's tag and marks itself
 * dirty. With no variables, executeBindings only clears dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;
import com.app.tgtg.customview.TGTGLoadingView;
import com.app.tgtg.customview.WebView;

public final class WebViewBinding extends WebBaseBinding {
    public static final SparseIntArray viewIds;
    public long dirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        // sparseIntArray and viewIds are the same object, so writing through either one fills the
        // map.
        sparseIntArray.put(R.id.toolbar, 1);
        sparseIntArray.put(R.id.webView, 2);
        sparseIntArray.put(R.id.loadingAnimation, 3);
    }

    public WebViewBinding(View view) {
        // 4 slots hold the root, toolbar, webView and loadingAnimation.
        this(view, ViewDataBinding.mapBindings(null, view, 4, null, viewIds));
    }

    private WebViewBinding(View view, Object[] bindings) {
        // Slot 1, the toolbar, may be null. Then null is passed instead of calling FilterState.bind on it.
        // Slot 3 goes before slot 2 to match the parent's parameter order.
        super(null, view, (TGTGLoadingView) bindings[3], bindings[1] != null ? filter.FilterState.bind((View) bindings[1]) : null, (WebView) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);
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
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // The int 1 widens to a long, so this stores the same value as 1L in the other
            // bindings.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object value, int fieldId) {
        // Nothing is observed, so this returns false.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
