package app.databinding;

import android.view.View;

import androidx.databinding.h_2;

import com.app.tgtg.customview.HeightWrappingViewPager;
import com.google.android.material.tabs.TabLayout;

public abstract class TabPagerBaseBinding extends h_2 {
    public final TabLayout tabLayout;
    public final HeightWrappingViewPager viewPager;

    /**
     * Keeps the given TabLayout and HeightWrappingViewPager. The parent receives view before obj,
     * the reverse of this order.
     */
    public TabPagerBaseBinding(Object obj, View view, TabLayout tabLayout, HeightWrappingViewPager heightWrappingViewPager) {
        super(0, view, obj);
        this.tabLayout = tabLayout;
        this.viewPager = heightWrappingViewPager;
    }

}
