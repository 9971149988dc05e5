package app.databinding;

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

import app.filter.FilterState;

import com.app.tgtg.activities.filter.FilterSelectorButtonView;
import com.app.tgtg.util.FlowLayout;
import com.google.android.material.slider.RangeSlider;

// Holds the views of two different layouts; each constructor fills the same fields.
public final class FilterScreenBinding {
    /**
     * Fields are typed View, ViewGroup or Object wherever the two constructors pass different
     * classes. Check the runtime type before casting.
     */
    @NonNull
    public final View coordinatorLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final LinearLayout sortLayout;

    @NonNull
    public final View sortButton;

    @NonNull
    public final View filterButtonOne;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView minPriceText;

    /**
     * Holds a RangeSlider or an ImageView, depending on the constructor.
     */
    @NonNull
    public final View rangeSlider;

    @NonNull
    public final TextView maxPriceText;

    @NonNull
    public final LinearLayout chipsLayout;

    @NonNull
    public final View filterButtonThree;

    /**
     * Declared LinearLayout, so FilterSelectorButtonView must extend LinearLayout for the first
     * constructor to compile. The same applies to filterButtonFive.
     */
    @NonNull
    public final LinearLayout filterButtonFour;

    @NonNull
    public final TextView distanceText;

    @NonNull
    public final ConstraintLayout filterContainer;

    @NonNull
    public final LinearLayout filterButtonFive;

    @NonNull
    public final View filterButtonSix;

    @NonNull
    public final View filterButtonSeven;

    @NonNull
    public final View filterButtonEight;

    /**
     * Holds a FlowLayout or a ScrollView, both of which are ViewGroups.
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
     * Holds a View from the first constructor and a FilterState from the second.
     */
    @NonNull
    public final Object state;

    /**
     * Takes the custom selector buttons, the range slider and the flow layout.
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
     * coordinatorLayout, sortButton, filterButtonOne and rangeSlider are ImageViews, flowLayout is
     * a ScrollView, filterButtonThree is an EditText, and filterButtonSix to filterButtonEight are
     * TextViews.
     */
    public FilterScreenBinding(Button applyButton, ImageView resetIcon, EditText filterButtonThree, LinearLayout sortLayout, TextView titleText,
            TextView countText, ImageView coordinatorLayout, ImageView sortButton, ImageView filterButtonOne, ImageView rangeSlider,
            LinearLayout chipsLayout, LinearLayout filterButtonFour, ConstraintLayout filterContainer, ScrollView flowLayout,
            LinearLayout filterButtonFive, FilterState state, TextView minPriceText, TextView maxPriceText, TextView distanceText,
            TextView resultsText, TextView clearText, TextView filterButtonSix, TextView filterButtonSeven, TextView filterButtonEight) {
        this.applyButton = applyButton;
        this.resetIcon = resetIcon;
        this.filterButtonThree = filterButtonThree;
        this.sortLayout = sortLayout;
        this.titleText = titleText;
        this.countText = countText;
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
}
