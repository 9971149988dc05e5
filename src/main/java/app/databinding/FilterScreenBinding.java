/*
 * Gives typed access to the views of the filter_screen layout. The usual path is inflate, which
 * inflates the layout and hands the root to bind. bind looks up 25 child views by ID in a fixed
 * order, fails on the first missing one, and passes the cast views to the constructor that takes
 * root, pageClose and filterButtonTwo. That constructor delegates to the first one for the shared
 * final fields and then sets its three extra fields. A second constructor fills the same final
 * fields from other view types, which is why several fields are declared as View, ViewGroup or
 * Object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import filter.FilterState;

import com.app.tgtg.R;
import com.app.tgtg.activities.filter.FilterSelectorButtonView;
import com.app.tgtg.util.FlowLayout;
import com.google.android.material.slider.RangeSlider;

// Holds the views of two different layouts; each constructor fills the same fields.
public final class FilterScreenBinding {
    /**
     * Declared as View because the first constructor stores a CoordinatorLayout here and the
     * second an ImageView; through bind it is the same object as root.
     */
    @NonNull
    public final View coordinatorLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final LinearLayout sortLayout;

    /**
     * Holds a FilterSelectorButtonView from the first and third constructors and an ImageView from
     * the second, so code that casts it must know which constructor ran.
     */
    @NonNull
    public final View sortButton;

    @NonNull
    public final FilterSelectorButtonView filterButtonOne;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView minPriceText;

    /**
     * The collection-time slider.
     */
    @NonNull
    public final RangeSlider rangeSlider;

    @NonNull
    public final TextView maxPriceText;

    @NonNull
    public final LinearLayout chipsLayout;

    @NonNull
    public final FilterSelectorButtonView filterButtonThree;

    /**
     * An option button of the sheet, like filterButtonOne to filterButtonEight.
     */
    @NonNull
    public final FilterSelectorButtonView filterButtonFour;

    @NonNull
    public final TextView distanceText;

    @NonNull
    public final ConstraintLayout filterContainer;

    @NonNull
    public final FilterSelectorButtonView filterButtonFive;

    @NonNull
    public final FilterSelectorButtonView filterButtonSix;

    @NonNull
    public final FilterSelectorButtonView filterButtonSeven;

    @NonNull
    public final FilterSelectorButtonView filterButtonEight;

    /**
     * A FlowLayout from bind and the first constructor, a ScrollView from the second; ViewGroup is
     * the type both share.
     */
    @NonNull
    public final ViewGroup flowLayout;

    @NonNull
    public final TextView resultsText;

    @NonNull
    public final ImageView resetIcon;

    @NonNull
    public final TextView clearText;

    @NonNull
    public final Button applyButton;

    /**
     * Holds the view bind finds under R.id.state, passed uncast, or a FilterState from the second
     * constructor; callers must test the runtime type before casting.
     */
    @NonNull
    public final Object state;

    /**
     * Stores each argument in the final field of the same name. It leaves root, pageClose and
     * filterButtonTwo unset; the third constructor assigns those after delegating here.
     */
    public FilterScreenBinding(CoordinatorLayout coordinatorLayout, TextView titleText, LinearLayout sortLayout, FilterSelectorButtonView sortButton,
            FilterSelectorButtonView filterButtonOne, TextView countText,
            TextView minPriceText, RangeSlider rangeSlider, TextView maxPriceText, LinearLayout chipsLayout, FilterSelectorButtonView filterButtonThree,
            FilterSelectorButtonView filterButtonFour, TextView distanceText, ConstraintLayout filterContainer, FilterSelectorButtonView filterButtonFive,
            FilterSelectorButtonView filterButtonSix, FilterSelectorButtonView filterButtonSeven, FilterSelectorButtonView filterButtonEight, FlowLayout flowLayout,
            TextView resultsText, ImageView resetIcon, TextView clearText, Button applyButton, View state) {
        this.coordinatorLayout = coordinatorLayout;
        this.titleText = titleText;
        this.sortLayout = sortLayout;
        this.sortButton = sortButton;
        this.filterButtonOne = filterButtonOne;
        this.countText = countText;
        this.minPriceText = minPriceText;
        this.rangeSlider = rangeSlider;
        this.maxPriceText = maxPriceText;
        this.chipsLayout = chipsLayout;
        this.filterButtonThree = filterButtonThree;
        this.filterButtonFour = filterButtonFour;
        this.distanceText = distanceText;
        this.filterContainer = filterContainer;
        this.filterButtonFive = filterButtonFive;
        this.filterButtonSix = filterButtonSix;
        this.filterButtonSeven = filterButtonSeven;
        this.filterButtonEight = filterButtonEight;
        this.flowLayout = flowLayout;
        this.resultsText = resultsText;
        this.resetIcon = resetIcon;
        this.clearText = clearText;
        this.applyButton = applyButton;
        this.state = state;
    }

    /**
     * Parameter order differs from the first constructor and starts with applyButton. Here
     * coordinatorLayout and sortButton are ImageViews and flowLayout is a ScrollView.
     */
    public FilterScreenBinding(Button applyButton, ImageView resetIcon, FilterSelectorButtonView filterButtonThree, LinearLayout sortLayout, TextView titleText,
            TextView countText, ImageView coordinatorLayout, ImageView sortButton, FilterSelectorButtonView filterButtonOne, RangeSlider rangeSlider,
            LinearLayout chipsLayout, FilterSelectorButtonView filterButtonFour, ConstraintLayout filterContainer, ScrollView flowLayout,
            FilterSelectorButtonView filterButtonFive, FilterState state, TextView minPriceText, TextView maxPriceText, TextView distanceText,
            TextView resultsText, TextView clearText, FilterSelectorButtonView filterButtonSix, FilterSelectorButtonView filterButtonSeven, FilterSelectorButtonView filterButtonEight) {
        this.applyButton = applyButton;
        this.resetIcon = resetIcon;
        this.filterButtonThree = filterButtonThree;
        this.sortLayout = sortLayout;
        this.titleText = titleText;
        this.countText = countText;
        // Here an ImageView lands in the View-typed coordinatorLayout field, and this constructor
        // does not assign root.
        this.coordinatorLayout = coordinatorLayout;
        this.sortButton = sortButton;
        this.filterButtonOne = filterButtonOne;
        this.rangeSlider = rangeSlider;
        this.chipsLayout = chipsLayout;
        this.filterButtonFour = filterButtonFour;
        this.filterContainer = filterContainer;
        this.flowLayout = flowLayout;
        this.filterButtonFive = filterButtonFive;
        this.state = state;
        this.minPriceText = minPriceText;
        this.maxPriceText = maxPriceText;
        this.distanceText = distanceText;
        this.resultsText = resultsText;
        this.clearText = clearText;
        this.filterButtonSix = filterButtonSix;
        this.filterButtonSeven = filterButtonSeven;
        this.filterButtonEight = filterButtonEight;
    }
    /** The sheet's root view, the close icon and the second collection-day button (filter_screen layout). */
    public CoordinatorLayout root;

    public ImageView pageClose;

    public FilterSelectorButtonView filterButtonTwo;

    /** Constructor used by bind: the views of the filter_screen layout. */
    public FilterScreenBinding(CoordinatorLayout root, ImageView pageClose, FilterSelectorButtonView filterButtonTwo,
            TextView titleText, LinearLayout sortLayout, FilterSelectorButtonView sortButton, FilterSelectorButtonView filterButtonOne,
            TextView countText, TextView minPriceText, RangeSlider rangeSlider, TextView maxPriceText, LinearLayout chipsLayout,
            FilterSelectorButtonView filterButtonThree, FilterSelectorButtonView filterButtonFour, TextView distanceText,
            ConstraintLayout filterContainer, FilterSelectorButtonView filterButtonFive, FilterSelectorButtonView filterButtonSix,
            FilterSelectorButtonView filterButtonSeven, FilterSelectorButtonView filterButtonEight, FlowLayout flowLayout,
            TextView resultsText, ImageView resetIcon, TextView clearText, Button applyButton, View state) {
        // Java requires the this(...) call first, so the shared final fields are filled before the
        // three extra fields below. root is passed as the coordinatorLayout argument, so both
        // fields refer to the same CoordinatorLayout.
        this(root, titleText, sortLayout, sortButton, filterButtonOne, countText, minPriceText, rangeSlider, maxPriceText,
                chipsLayout, filterButtonThree, filterButtonFour, distanceText, filterContainer, filterButtonFive, filterButtonSix,
                filterButtonSeven, filterButtonEight, flowLayout, resultsText, resetIcon, clearText, applyButton, state);
        this.root = root;
        this.pageClose = pageClose;
        this.filterButtonTwo = filterButtonTwo;
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        // Returns the field set by the constructor that bind uses; the other two constructors do
        // not assign it.
        return root;
    }

    @NonNull
    public static FilterScreenBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the binding is built from the detached root, while parent
        // still supplies layout parameters to the inflater. When attachToParent is true the root
        // is added here, which requires a non-null parent.
        View root = inflater.inflate(R.layout.filter_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind throws if any required view is missing, and by then the root may already have been
        // added to parent.
        return bind(root);
    }

    /** Looks up the layout's views; throws NullPointerException naming the first one missing. */
    @NonNull
    public static FilterScreenBinding bind(@NonNull View rootView) {
        // Order matters: index i here must match the position at which the constructor call below
        // reads views[i]. For example, views[0] is pageClose and views[19] is flowLayout. A new ID
        // must go in at the same index in both places.
        int[] ids = {R.id.pageClose, R.id.filterButtonTwo, R.id.titleText, R.id.sortLayout, R.id.sortButton, R.id.filterButtonOne,
                R.id.countText, R.id.minPriceText, R.id.rangeSlider, R.id.maxPriceText, R.id.chipsLayout, R.id.filterButtonThree,
                R.id.filterButtonFour, R.id.distanceText, R.id.filterContainer, R.id.filterButtonFive, R.id.filterButtonSix,
                R.id.filterButtonSeven, R.id.filterButtonEight, R.id.flowLayout, R.id.resultsText, R.id.resetIcon, R.id.clearText,
                R.id.applyButton, R.id.state};
        View[] views = new View[ids.length];
        // Stops at the first ID with no matching descendant. For example, if sortButton (index 4)
        // is missing, indices 0 to 3 are filled, the exception names the sortButton resource, and
        // later IDs are never searched.
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                // getResourceName gives the full resource name, so the message identifies exactly
                // which ID was not found.
                String missingId = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        // rootView itself must be a CoordinatorLayout, or this cast throws ClassCastException;
        // views[24] goes in uncast as the state view.
        return new FilterScreenBinding((CoordinatorLayout) rootView, (ImageView) views[0], (FilterSelectorButtonView) views[1],
                (TextView) views[2], (LinearLayout) views[3], (FilterSelectorButtonView) views[4], (FilterSelectorButtonView) views[5],
                (TextView) views[6], (TextView) views[7], (RangeSlider) views[8], (TextView) views[9], (LinearLayout) views[10],
                (FilterSelectorButtonView) views[11], (FilterSelectorButtonView) views[12], (TextView) views[13],
                (ConstraintLayout) views[14], (FilterSelectorButtonView) views[15], (FilterSelectorButtonView) views[16],
                (FilterSelectorButtonView) views[17], (FilterSelectorButtonView) views[18], (FlowLayout) views[19],
                (TextView) views[20], (ImageView) views[21], (TextView) views[22], (Button) views[23], views[24]);
    }
}
