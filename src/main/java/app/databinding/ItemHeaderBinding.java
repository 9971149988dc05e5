package app.databinding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.biometric.t_2;

public final class ItemHeaderBinding {

    public final t_2 includedBinding;

    public final AppCompatImageView ivIcon;

    public final AppCompatTextView tvTitle;

    public final AppCompatTextView tvSubtitle;

    /**
     * All four values are stored as given, with no null check.
     */
    public ItemHeaderBinding(
            t_2 includedBinding,
            AppCompatImageView ivIcon,
            AppCompatTextView tvTitle,
            AppCompatTextView tvSubtitle) {
        this.includedBinding = includedBinding;
        this.ivIcon = ivIcon;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
    }
}
