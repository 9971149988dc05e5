/*
 * Holder of fifteen view references that three constructors fill from three different layouts: one
 * rooted in a CardView, one in a ConstraintLayout and one in a CoordinatorLayout. Fields use broad
 * types (View, ViewGroup, Object) so each constructor can store its own widget classes in the same
 * field. Field names therefore say nothing reliable about content, and readers must cast to the
 * type that the chosen constructor stored.
 */
package app.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.activities.tabmepage.loyaltycard.LoyaltyCardView;
import com.app.tgtg.customview.DiscoverLocationView;
import com.app.tgtg.customview.GenericErrorView;
import com.app.tgtg.customview.MessageBarView;
import com.app.tgtg.customview.SearchAndFilterView;
import com.app.tgtg.customview.TGTGLoadingView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;

public final class MainScreenBinding {
    /**
     * Holds a CardView, a ConstraintLayout or a CoordinatorLayout, depending on the constructor.
     */
    public final ViewGroup rootView;

    public final View cardView;

    public final View titleText;

    public final View subtitleText;

    public final View actionText;

    public final View badgeText;

    public final View countText;

    public final View footerText;

    public final View detailsLayout;

    public final View actionLayout;

    /**
     * Holds a LinearLayout, a ScrollView or a FrameLayout, so ViewGroup is the narrowest type that
     * all three constructors share.
     */
    public final ViewGroup container;

    /**
     * Typed as Object rather than View because the third constructor stores a LoyaltyStampBinding
     * here; the first two constructors store an ImageView.
     */
    public final Object iconView;

    public final View closeIcon;

    public final View badgeIcon;

    /**
     * Typed as Object for the same reason: the third constructor stores a LoyaltyStampBinding, the
     * first a View and the second a TextView.
     */
    public final Object divider;

    /**
     * Builds from a CardView layout. rootView and cardView are separate parameters of the same
     * type, and detailsLayout, actionLayout and container hold LinearLayouts.
     */
    public MainScreenBinding(
            CardView rootView,
            CardView cardView,
            TextView titleText,
            LinearLayout detailsLayout,
            TextView subtitleText,
            TextView actionText,
            LinearLayout actionLayout,
            ImageView iconView,
            LinearLayout container,
            ImageView closeIcon,
            TextView badgeText,
            TextView countText,
            View divider,
            ImageView badgeIcon,
            TextView footerText) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.titleText = titleText;
        this.detailsLayout = detailsLayout;
        this.subtitleText = subtitleText;
        this.actionText = actionText;
        this.actionLayout = actionLayout;
        this.iconView = iconView;
        this.container = container;
        this.closeIcon = closeIcon;
        this.badgeText = badgeText;
        this.countText = countText;
        this.divider = divider;
        this.footerText = footerText;
        this.badgeIcon = badgeIcon;
    }

    /**
     * Builds from a ConstraintLayout layout, where cardView holds a LottieAnimationView,
     * detailsLayout an ImageButton, actionLayout a TextInputEditText and badgeIcon the custom
     * loading view.
     */
    public MainScreenBinding(
            ConstraintLayout rootView,
            LottieAnimationView cardView,
            ImageButton detailsLayout,
            ImageView iconView,
            TextView titleText,
            TextView subtitleText,
            TextInputEditText actionLayout,
            ScrollView container,
            TextView actionText,
            TextView badgeText,
            TextView countText,
            ConstraintLayout closeIcon,
            TGTGLoadingView badgeIcon,
            TextView footerText,
            TextView divider) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.detailsLayout = detailsLayout;
        this.iconView = iconView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionLayout = actionLayout;
        this.container = container;
        this.actionText = actionText;
        this.badgeText = badgeText;
        this.countText = countText;
        this.closeIcon = closeIcon;
        this.badgeIcon = badgeIcon;
        this.footerText = footerText;
        this.divider = divider;
    }

    /**
     * Builds from a CoordinatorLayout layout, where titleText holds a RecyclerView, cardView an
     * AppBarLayout, and both iconView and divider hold LoyaltyStampBinding objects. The parameter
     * types here are the only guide to what each field carries.
     */
    public MainScreenBinding(
            CoordinatorLayout rootView,
            AppBarLayout cardView,
            RecyclerView titleText,
            LoyaltyCardView subtitleText,
            CoordinatorLayout actionText,
            MessageBarView badgeText,
            GenericErrorView countText,
            ConstraintLayout footerText,
            TGTGLoadingView detailsLayout,
            DiscoverLocationView actionLayout,
            FrameLayout container,
            LoyaltyStampBinding iconView,
            FrameLayout closeIcon,
            SearchAndFilterView badgeIcon,
            LoyaltyStampBinding divider) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionText = actionText;
        this.badgeText = badgeText;
        this.countText = countText;
        this.footerText = footerText;
        this.detailsLayout = detailsLayout;
        this.actionLayout = actionLayout;
        this.container = container;
        this.iconView = iconView;
        this.closeIcon = closeIcon;
        this.badgeIcon = badgeIcon;
        this.divider = divider;
    }

}
