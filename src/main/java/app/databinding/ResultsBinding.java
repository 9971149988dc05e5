package app.databinding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

public final class ResultsBinding {
    public final AppCompatImageView icon;
    public final RecyclerView recyclerView;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView titleText;

    /**
     * This holder has no parent binding. The first text argument becomes titleText, the second
     * subtitleText, which is the reverse of the field order.
     */
    public ResultsBinding(AppCompatImageView appCompatImageView, RecyclerView recyclerView, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2) {
        this.icon = appCompatImageView;
        this.recyclerView = recyclerView;
        this.titleText = appCompatTextView;
        this.subtitleText = appCompatTextView2;
    }
}
