/*
 * Binds a web page layout. Four ids map to slots 1 to 4, mapBindings fills five slots with the
 * root ConstraintLayout in slot 0, and the OK button, loading view and WebView go to the base
 * class. Its flag methods match the other no-variable bindings and move dirtyFlags between 1 and
 * 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;
import com.app.tgtg.customview.TGTGLoadingView;

public final class WebViewBinding2 extends WebPageBindingBase {
    public static final SparseIntArray VIEW_IDS;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        sparseIntArray.put(R.id.webViewContainer, 1);
        sparseIntArray.put(R.id.webView, 2);
        sparseIntArray.put(R.id.progressBar, 3);
        sparseIntArray.put(R.id.okBtn, 4);
    }

    public WebViewBinding2(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 5, null, VIEW_IDS));
    }

    private WebViewBinding2(View root, Object[] bindings) {
        // Slot 4 is okBtn, slot 3 is progressBar cast to the custom loading view, and slot 2 is
        // webView; slot 1, the container, is mapped but not passed on.
        super(null, root, (Button) bindings[4], (TGTGLoadingView) bindings[3], (WebView) bindings[2]);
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
