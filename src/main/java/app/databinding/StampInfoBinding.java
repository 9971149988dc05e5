package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Plain holder for three stamp views. The caller supplies them, and none may be null.
 */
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
}
