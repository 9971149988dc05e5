/*
 * Concrete binding for the instagram_section layout. mapBindings collects the root and the nine
 * views listed in sViewsWithIds into an array, and the constructor hands eight of them to the base
 * class by index. No variable is accepted, and executeBindings makes no view updates; it only
 * clears the dirty flags that invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.R;

public final class InstagramSectionBinding extends InstagramSectionBaseBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Starts with all bits set. The constructor's invalidateAll call resets it to 1.
     */
    public long mDirtyFlags = -1L;


    public InstagramSectionBinding(View root) {
        // Array size 10 covers index 0, the root, plus indices 1 to 9 from sViewsWithIds. The
        // static block fills that map at class initialization, before any constructor can run.
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 10, null, sViewsWithIds));
    }

    private InstagramSectionBinding(View root, Object[] bindings) {
        super(null, root, (Button) bindings[4], (Button) bindings[9], (TextView) bindings[3], (TextView) bindings[8],
                (ImageView) bindings[6], (View) bindings[5], (TextView) bindings[7], (TextView) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Tagging the root with this binding lets DataBindingUtil.getBinding find it later;
        // invalidateAll then schedules the first executeBindings.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    static {
        // Each entry maps a view ID to its slot in the bindings array; for example, R.id.title
        // goes to slot 2, which the constructor passes as the title argument.
        sViewsWithIds.put(R.id.content, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.description, 3);
        sViewsWithIds.put(R.id.btnChangeLocation, 4);
        sViewsWithIds.put(R.id.instaLine, 5);
        sViewsWithIds.put(R.id.instaIcon, 6);
        sViewsWithIds.put(R.id.instaTitle, 7);
        sViewsWithIds.put(R.id.instaDescription, 8);
        sViewsWithIds.put(R.id.btnFollowOnInsta, 9);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int index, Object component, int id) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
