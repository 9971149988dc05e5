/*
 * Holds the four views of a results layout (icon, recycler list, title and subtitle) and builds
 * them in bind, which looks each view up by id under a root view. Unlike the ViewDataBinding
 * classes, it keeps no dirty state and has no rebind cycle.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

public final class ResultsBinding {
    public final AppCompatImageView icon;
    public final RecyclerView recyclerView;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView titleText;

    /**
     * The parameter order is icon, recyclerView, titleText, subtitleText, which differs from the
     * field order, so match arguments by name.
     */
    public ResultsBinding(AppCompatImageView appCompatImageView, RecyclerView recyclerView, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2) {
        this.icon = appCompatImageView;
        this.recyclerView = recyclerView;
        this.titleText = appCompatTextView;
        this.subtitleText = appCompatTextView2;
    }

    /**
     * Looks up the views of item_view_nearby_exp; a missing one throws with its resource name.
     */
    public static ResultsBinding bind(View rootView) {
        // Lookups run in order and stop at the first miss. For example, if icon is found but
        // recyclerView is not, id still holds R.id.recyclerView when the throw is reached.
        int id = R.id.icon;
        AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon != null) {
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView != null) {
                id = R.id.titleText;
                AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
                if (titleText != null) {
                    id = R.id.subtitleText;
                    AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                    if (subtitleText != null) {
                        // This is reached only when all four lookups returned views.
                        return new ResultsBinding(icon, recyclerView, titleText, subtitleText);
                    }
                }
            }
        }
        // getResourceName turns the stored id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
