/*
 * Binds a bottom navigation layout by finding four child views under a ConstraintLayout root and
 * storing them in final fields. bind looks up each id in a fixed order and stops at the first one
 * that is absent. Two constructors take the same views in different argument orders and build the
 * same object.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

public final class BottomNavBinding {

    public final LinearLayout bottomNavLayout;
    public final ConstraintLayout rootView;
    public final ImageView ivIcon;

    public final TextView tvTotal;

    public final TextView tvTotalNumber;

    /**
     * Takes the ImageView before the LinearLayout; the overload below swaps those two parameters,
     * and Java tells the two constructors apart only by parameter position.
     */
    public BottomNavBinding(ConstraintLayout rootView, ImageView ivIcon, LinearLayout bottomNavLayout, TextView tvTotal, TextView tvTotalNumber) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.bottomNavLayout = bottomNavLayout;
        this.tvTotal = tvTotal;
        this.tvTotalNumber = tvTotalNumber;
    }

    public BottomNavBinding(ConstraintLayout rootView, LinearLayout bottomNavLayout, ImageView ivIcon, TextView tvTotal, TextView tvTotalNumber) {
        this.rootView = rootView;
        this.bottomNavLayout = bottomNavLayout;
        this.ivIcon = ivIcon;
        this.tvTotal = tvTotal;
        this.tvTotalNumber = tvTotalNumber;
    }

    public static BottomNavBinding bind(View rootView) {
        // id of the view being looked up, reported if it is missing
        int id = R.id.bottomNavLayout;
        LinearLayout bottomNavLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.bottomNavLayout);
        if (bottomNavLayout != null) {
            // The cast runs only after the first lookup succeeds. A root that is not a
            // ConstraintLayout therefore fails with ClassCastException rather than with the
            // missing-view message.
            ConstraintLayout root = (ConstraintLayout) rootView;
            id = R.id.ivIcon;
            ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivIcon);
            if (ivIcon != null) {
                id = R.id.tvTotal;
                TextView tvTotal = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvTotal);
                if (tvTotal != null) {
                    id = R.id.tvTotalNumber;
                    TextView tvTotalNumber = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvTotalNumber);
                    if (tvTotalNumber != null) {
                        return new BottomNavBinding(root, bottomNavLayout, ivIcon, tvTotal, tvTotalNumber);
                    }
                }
            }
        }
        // id still holds the last id tried, so the message names the first missing view. If ivIcon
        // is absent, for example, the text ends with the resource name of R.id.ivIcon in the form
        // package:id/ivIcon.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
