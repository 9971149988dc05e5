package app.databinding;

import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Plain holder for two views. It does no binding and no null checks.
 */
public final class TextLayoutBinding {

    public final TextView titleTv;
    public final RelativeLayout layout;

    public TextLayoutBinding(TextView titleTv, RelativeLayout layout) {
        this.titleTv = titleTv;
        this.layout = layout;
    }
}
