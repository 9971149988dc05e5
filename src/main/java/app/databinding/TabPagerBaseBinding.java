/*
 * Abstract base that holds a TabLayout and a HeightWrappingViewPager as final fields, each set
 * once by the subclass constructor. It registers no observable fields with ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.app.tgtg.customview.HeightWrappingViewPager;
import com.google.android.material.tabs.TabLayout;

public abstract class TabPagerBaseBinding extends ViewDataBinding {
    public final TabLayout tabLayout;
    public final HeightWrappingViewPager viewPager;

    public TabPagerBaseBinding(Object obj, View view, TabLayout tabLayout, HeightWrappingViewPager heightWrappingViewPager) {
        super(obj, view, 0);
        this.tabLayout = tabLayout;
        this.viewPager = heightWrappingViewPager;
    }

}
