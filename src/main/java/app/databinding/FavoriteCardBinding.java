/*
 * Holds the views of a favorite card: a root ConstraintLayout with a favorite icon, a title text
 * and a content RelativeLayout. The constructor only stores its arguments, and there is no inflate
 * or bind method, so callers find the views themselves.
 */
package app.databinding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.customview.FavoriteIconView;

/**
 * Binding for custom view
 */
public final class FavoriteCardBinding {
    public final ConstraintLayout rootLayout;
    public final FavoriteIconView favoriteIcon;
    public final TextView titleText;
    public final RelativeLayout contentLayout;

    public FavoriteCardBinding(ConstraintLayout rootLayout, FavoriteIconView favoriteIcon, TextView titleText,
                               RelativeLayout contentLayout) {
        this.rootLayout = rootLayout;
        this.favoriteIcon = favoriteIcon;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
    }
}
