/*
 * Binds a row of two texts, a title and a subtitle, whose root view is a RelativeLayout. bind
 * looks up both texts under the given root and returns a binding, or throws when one is missing.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

/**
 * Binding for TitleRow
 */
public final class TitleRowBinding {
    public final TextView titleText;
    public final RelativeLayout rootLayout;
    public final TextView subtitleText;

    public TitleRowBinding(TextView titleText, RelativeLayout rootLayout, TextView subtitleText) {
        this.titleText = titleText;
        this.rootLayout = rootLayout;
        this.subtitleText = subtitleText;
    }

    /**
     * Binds item_view_package_info, whose root is the row; a missing text throws with its resource
     * name.
     */
    public static TitleRowBinding bind(View rootView) {
        // id is set before each lookup, so the error below names whichever text was not found.
        int id = R.id.titleText;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText != null) {
            id = R.id.subtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText != null) {
                // The root itself is cast, so a root that is not a RelativeLayout throws
                // ClassCastException.
                return new TitleRowBinding(titleText, (RelativeLayout) rootView, subtitleText);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
