/*
 * Abstract binding for the favorites screen, holding its views, an included empty-state binding
 * and a static inflate helper. Subclasses fill the fields through the constructor, whose parameter
 * names differ from the field names: referralCard becomes cvUserReferral, favoritesList becomes
 * favoritesRv and titleView becomes tvTitle.
 */
package app.databinding;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.app.tgtg.R;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.tgtg.activities.main.fragments.favorites.UserReferralCardView;
import com.app.tgtg.customview.GenericErrorView;

public abstract class FavoritesBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    /**
     * Holds an included layout's own binding object rather than a View, so changes in it reach the
     * parent through field observation.
     */
    public final FavoriteListEmptyStateBinding emptyState;
    public final GenericErrorView errorView;
    public final LinearLayout containerLayout;
    public final RecyclerView favoritesRv;
    public final FrameLayout overlayFrame;

    public final UserReferralCardView cvUserReferral;
    public final SwipeRefreshLayout swipeRefresh;

    public final TextView tvTitle;
    static {
        DEFAULT_VALUE = 0;
    }

    public FavoritesBinding(Object _bindingComponent, View _root, UserReferralCardView referralCard, FavoriteListEmptyStateBinding emptyState, GenericErrorView errorView, LinearLayout containerLayout, RecyclerView favoritesList, SwipeRefreshLayout swipeRefresh, FrameLayout overlayFrame, TextView titleView) {
        // Passes 1 where the other bases here pass 0; the subclass's onFieldChange handles exactly one case,
        // 0, for emptyState.
        super(_bindingComponent, _root, 1);
        this.cvUserReferral = referralCard;
        this.emptyState = emptyState;
        this.errorView = errorView;
        this.containerLayout = containerLayout;
        this.favoritesRv = favoritesList;
        this.swipeRefresh = swipeRefresh;
        this.overlayFrame = overlayFrame;
        this.tvTitle = titleView;
    }

    /**
     * Inflates R.layout.favorites_fragment through DataBindingUtil. The generic return type is
     * inferred as FavoritesBinding, so a layout mapped to any other binding class fails with
     * ClassCastException at this return.
     */
    public static FavoritesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.favorites_fragment, root, attachToRoot);
    }
}
