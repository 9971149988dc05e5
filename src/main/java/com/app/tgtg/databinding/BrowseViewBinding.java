/*
 * Groups the browse tab's views: the pager, the location and search views, the tab bar and two
 * nested bindings for the sold-out toggle and the sort control. Unlike the inflating bindings, the
 * constructor only stores what it is given. No lookup, cast or null check happens here.
 */
package com.app.tgtg.databinding;

import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.app.tgtg.customview.DiscoverLocationView;
import com.app.tgtg.customview.SearchAndFilterView;
import com.google.android.material.tabs.TabLayout;

import app.common.SoldOutToggleBinding;
import app.databinding.SortByViewBinding;

/** View binding of layout browse_view (the browse tab), built by BrowseFragment from the views it finds. */
public final class BrowseViewBinding implements ViewBinding {
  /**
   * root is what getRoot returns. browseLayout is a separate RelativeLayout field and need not be
   * the same view.
   */
  public final RelativeLayout root;
  public final ViewPager2 viewPager;
  public final RelativeLayout browseLayout;
  public final DiscoverLocationView locationView;
  public final SearchAndFilterView searchAndFilterView;
  /**
   * These two are whole bindings, not views, so their child views are reached through these
   * objects.
   */
  public final SoldOutToggleBinding soldOutToggleLayout;
  public final SortByViewBinding sortByView;
  public final TabLayout tabLayout;

  public BrowseViewBinding(RelativeLayout root, ViewPager2 viewPager, RelativeLayout browseLayout,
      DiscoverLocationView locationView, SearchAndFilterView searchAndFilterView,
      SoldOutToggleBinding soldOutToggleLayout, SortByViewBinding sortByView, TabLayout tabLayout) {
    this.root = root;
    this.viewPager = viewPager;
    this.browseLayout = browseLayout;
    this.locationView = locationView;
    this.searchAndFilterView = searchAndFilterView;
    this.soldOutToggleLayout = soldOutToggleLayout;
    this.sortByView = sortByView;
    this.tabLayout = tabLayout;
  }

  @Override
  public RelativeLayout getRoot() {
    return root;
  }
}
