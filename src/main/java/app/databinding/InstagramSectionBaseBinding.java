/*
 * Abstract data-binding class for the instagram_section layout that holds eight views as final
 * fields for subclasses to fill. inflate goes through DataBindingUtil, which picks the concrete
 * binding class registered for the layout and runs its constructor.
 */
package app.databinding;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.app.tgtg.R;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class InstagramSectionBaseBinding extends androidx.databinding.ViewDataBinding {

    public static final int DEFAULT_FLAG;

    @NonNull
    public final Button btnChangeLocation;

    @NonNull
    public final Button btnFollowOnInsta;

    @NonNull
    public final TextView description;

    @NonNull
    public final TextView instaDescription;

    @NonNull
    public final ImageView instaIcon;

    @NonNull
    public final View instaLine;

    @NonNull
    public final TextView instaTitle;

    @NonNull
    public final TextView title;

    static {
        DEFAULT_FLAG = 0;
    }

    public InstagramSectionBaseBinding(Object obj, View view, Button btnChangeLocation, Button btnFollowOnInsta, TextView description, TextView instaDescription, ImageView instaIcon,
            View instaLine, TextView instaTitle, TextView title) {
        // The last argument is the count of observable local fields; 0 means no observed fields
        // are registered through this binding.
        super(obj, view, 0);
        this.btnChangeLocation = btnChangeLocation;
        this.btnFollowOnInsta = btnFollowOnInsta;
        this.description = description;
        this.instaDescription = instaDescription;
        this.instaIcon = instaIcon;
        this.instaLine = instaLine;
        this.instaTitle = instaTitle;
        this.title = title;
    }

    /**
     * attachToRoot decides whether the inflated view joins root; with false, root only supplies
     * layout parameters.
     */
    public static InstagramSectionBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.instagram_section, root, attachToRoot);
    }
}
