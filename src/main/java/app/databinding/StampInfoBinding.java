/*
 * Wraps a view that is already inflated, finding an icon and two text views by ID. There is no
 * inflate method, so callers inflate the layout themselves and pass its root to bind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

public final class StampInfoBinding {
    @NonNull
    public final ImageView ivStampIcon;

    @NonNull
    public final TextView tvStampTitle;

    @NonNull
    public final TextView tvStampSubtitle;

    public StampInfoBinding(@NonNull ImageView ivStampIcon,
                            @NonNull TextView tvStampTitle,
                            @NonNull TextView tvStampSubtitle) {
        this.ivStampIcon = ivStampIcon;
        this.tvStampTitle = tvStampTitle;
        this.tvStampSubtitle = tvStampSubtitle;
    }

    /**
     * Looks up the views of item_badge_layout; a missing one throws with its resource name.
     */
    public static StampInfoBinding bind(View rootView) {
        // id is reassigned before each lookup, so on failure it holds the ID that was not found.
        // For example, with the icon present but tvStampTitle absent, the error names tvStampTitle
        // and the subtitle is never searched.
        int id = R.id.ivStampIcon;
        ImageView ivStampIcon = ViewBindings.findChildViewById(rootView, id);
        if (ivStampIcon != null) {
            id = R.id.tvStampTitle;
            TextView tvStampTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvStampTitle != null) {
                id = R.id.tvStampSubtitle;
                TextView tvStampSubtitle = ViewBindings.findChildViewById(rootView, id);
                if (tvStampSubtitle != null) {
                    return new StampInfoBinding(ivStampIcon, tvStampTitle, tvStampSubtitle);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
