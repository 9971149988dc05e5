/*
 * View-binding holder for a RelativeLayout root and its title text view. The static bind looks up
 * the title and either builds the holder or throws.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

public final class TextLayoutBinding {

    public final TextView titleTv;
    public final RelativeLayout layout;

    public TextLayoutBinding(TextView titleTv, RelativeLayout layout) {
        this.titleTv = titleTv;
        this.layout = layout;
    }

    /**
     * Binds item_view_address, whose root is the layout; a missing title throws with its resource
     * name.
     */
    public static TextLayoutBinding bind(View rootView) {
        // Kept in a local so that the same id serves both the lookup and the error message.
        int id = R.id.titleTv;
        TextView titleTv = ViewBindings.findChildViewById(rootView, id);
        if (titleTv != null) {
            // The root is cast only after the title is found. A root that is not a RelativeLayout
            // throws ClassCastException at this point.
            return new TextLayoutBinding(titleTv, (RelativeLayout) rootView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
