/*
 * Binds a tabs layout, a LinearLayout root with a pager and a TabLayout indicator, onto
 * TabPagerBaseBinding without variables. The constructor maps the views into a three-slot array,
 * hands the TabLayout and pager to the base, tags the root with this binding and invalidates. The
 * rebind this schedules only clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.app.tgtg.R;
import com.app.tgtg.customview.HeightWrappingViewPager;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for tabs viewpager
 */
public final class TabsViewPagerBindingImpl extends TabPagerBaseBinding  {
    /**
     * R.id.viewpagerContainer takes slot 1 and R.id.indicator slot 2, so nm[1] is cast to the
     * pager and nm[2] to the TabLayout.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * All bits are set at construction, so hasPendingBindings is true before the first rebind.
     */
    public long mDirtyFlags = -1L;

    static {
        viewsWithIds.put(R.id.viewpagerContainer, 1);
        viewsWithIds.put(R.id.indicator, 2);
    }
    
    public TabsViewPagerBindingImpl(View view) {
        this(view, mapBindings(null, view, 3, null, viewsWithIds));
    }

    private TabsViewPagerBindingImpl(View view, Object[] nm) {
        super(null, view, (TabLayout) nm[2], (HeightWrappingViewPager) nm[1]);
        ((LinearLayout) nm[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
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
        // Setting 0x1 keeps hasPendingBindings true until executeBindings clears the flags.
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
