package app.databinding;

import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Binding for TitleRow
 */
public final class TitleRowBinding {
    /**
     * Plain holder that only stores its three views.
     */
    public final TextView titleText;
    public final RelativeLayout rootLayout;
    public final TextView subtitleText;

    /**
     * titleText and subtitleText share a type, so swapping them compiles. The root is the middle
     * argument.
     */
    public TitleRowBinding(TextView titleText, RelativeLayout rootLayout, TextView subtitleText) {
        this.titleText = titleText;
        this.rootLayout = rootLayout;
        this.subtitleText = subtitleText;
    }
}
