/*
 * Binds three stamp layouts, loyalty_stamp_view and its banner and small variants, which share the
 * same view IDs. Each inflate method inflates its layout and adds the root to the given parent. It
 * then looks up ivStampCircle, ivStampStar and tvStampNumber in that order, throwing a
 * NullPointerException with the resource name of the first one missing, and casts the root to
 * ConstraintLayout. Whichever of the three constructors builds the binding, all four fields are
 * set the same way; the constructors differ only in parameter order.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

public final class LoyaltyStampBinding {
    @NonNull
    public final ImageView ivStampCircle;

    @NonNull
    public final ImageView ivStampStar;

    @NonNull
    public final TextView tvStampNumber;

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * This is the constructor the three inflate methods call, with rootLayout third. The other two
     * take the same types in other orders, so the two ImageView arguments can be swapped without
     * any compile error in any of them.
     */
    public LoyaltyStampBinding(@NonNull ImageView ivStampCircle, @NonNull ImageView ivStampStar,
                               @NonNull ConstraintLayout rootLayout, @NonNull TextView tvStampNumber) {
        this.ivStampCircle = ivStampCircle;
        this.ivStampStar = ivStampStar;
        this.rootLayout = rootLayout;
        this.tvStampNumber = tvStampNumber;
    }

    @NonNull
    public static LoyaltyStampBinding inflateBanner(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Attach is false, and the root joins viewGroup right away with addView. viewGroup must be
        // non-null, and the root stays added even if a lookup below throws.
        View root = layoutInflater.inflate(R.layout.loyalty_stamp_view_banner, viewGroup, false);
        viewGroup.addView(root);

        int ivStampCircleId = R.id.ivStampCircle;
        ImageView ivStampCircle = (ImageView) ViewBindings.findChildViewById(root, ivStampCircleId);
        if (ivStampCircle == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(ivStampCircleId));
        }

        int ivStampStarId = R.id.ivStampStar;
        ImageView ivStampStar = (ImageView) ViewBindings.findChildViewById(root, ivStampStarId);
        if (ivStampStar == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(ivStampStarId));
        }

        // The cast is unchecked: a banner layout whose root is not a ConstraintLayout fails here
        // with ClassCastException, after both image lookups have passed.
        ConstraintLayout rootLayout = (ConstraintLayout) root;

        int tvStampNumberId = R.id.tvStampNumber;
        TextView tvStampNumber = (TextView) ViewBindings.findChildViewById(root, tvStampNumberId);
        if (tvStampNumber == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(tvStampNumberId));
        }

        // Arguments follow the first constructor's order: circle, star, root, number.
        return new LoyaltyStampBinding(ivStampCircle, ivStampStar, rootLayout, tvStampNumber);
    }

    @NonNull
    public static LoyaltyStampBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Same steps as inflateBanner, with the loyalty_stamp_view layout; only here are both
        // parameters marked NonNull.
        View root = inflater.inflate(R.layout.loyalty_stamp_view, parent, false);
        parent.addView(root);

        int ivStampCircleId = R.id.ivStampCircle;
        ImageView ivStampCircle = (ImageView) ViewBindings.findChildViewById(root, ivStampCircleId);
        if (ivStampCircle == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(ivStampCircleId));
        }

        int ivStampStarId = R.id.ivStampStar;
        ImageView ivStampStar = (ImageView) ViewBindings.findChildViewById(root, ivStampStarId);
        if (ivStampStar == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(ivStampStarId));
        }

        ConstraintLayout rootLayout = (ConstraintLayout) root;

        int tvStampNumberId = R.id.tvStampNumber;
        TextView tvStampNumber = (TextView) ViewBindings.findChildViewById(root, tvStampNumberId);
        if (tvStampNumber == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(tvStampNumberId));
        }

        return new LoyaltyStampBinding(ivStampCircle, ivStampStar, rootLayout, tvStampNumber);
    }

    @NonNull
    public static LoyaltyStampBinding inflateSmall(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Same steps again, for loyalty_stamp_view_small; only the layout resource differs from
        // the other two methods.
        View root = layoutInflater.inflate(R.layout.loyalty_stamp_view_small, viewGroup, false);
        viewGroup.addView(root);

        int ivStampCircleId = R.id.ivStampCircle;
        ImageView ivStampCircle = (ImageView) ViewBindings.findChildViewById(root, ivStampCircleId);
        if (ivStampCircle == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(ivStampCircleId));
        }

        int ivStampStarId = R.id.ivStampStar;
        ImageView ivStampStar = (ImageView) ViewBindings.findChildViewById(root, ivStampStarId);
        if (ivStampStar == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(ivStampStarId));
        }

        ConstraintLayout rootLayout = (ConstraintLayout) root;

        int tvStampNumberId = R.id.tvStampNumber;
        TextView tvStampNumber = (TextView) ViewBindings.findChildViewById(root, tvStampNumberId);
        if (tvStampNumber == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(tvStampNumberId));
        }

        return new LoyaltyStampBinding(ivStampCircle, ivStampStar, rootLayout, tvStampNumber);
    }

    /**
     * Takes tvStampNumber before rootLayout; it has the same effect as the first constructor.
     */
    public LoyaltyStampBinding(@NonNull ImageView ivStampCircle, @NonNull ImageView ivStampStar,
                               @NonNull TextView tvStampNumber, @NonNull ConstraintLayout rootLayout) {
        this.ivStampCircle = ivStampCircle;
        this.ivStampStar = ivStampStar;
        this.tvStampNumber = tvStampNumber;
        this.rootLayout = rootLayout;
    }

    /**
     * Takes rootLayout first; it sets the same four fields as the other two.
     */
    public LoyaltyStampBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView ivStampCircle,
                               @NonNull ImageView ivStampStar, @NonNull TextView tvStampNumber) {
        this.rootLayout = rootLayout;
        this.ivStampCircle = ivStampCircle;
        this.ivStampStar = ivStampStar;
        this.tvStampNumber = tvStampNumber;
    }
}
