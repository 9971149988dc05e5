/*
 * Stores the sort row's root and its four children as the constructor receives them, with no
 * lookup of its own; getRoot returns that root to satisfy ViewBinding.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of the browse tab's sort row (sort_by_view): title, chosen sort and its chevron. */
public final class SortByViewBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView chevron;
    public final LinearLayout sortBox;
    public final TextView tvSortType;
    public final TextView tvTitle;

    /**
     * tvSortType comes before tvTitle and both are TextViews, so a caller passing the title first
     * would swap them silently.
     */
    public SortByViewBinding(ConstraintLayout root, ImageView chevron, LinearLayout sortBox, TextView tvSortType, TextView tvTitle) {
        this.root = root;
        this.chevron = chevron;
        this.sortBox = sortBox;
        this.tvSortType = tvSortType;
        this.tvTitle = tvTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
