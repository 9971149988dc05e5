/*
 * Abstract base for a RelativeLayout row with title and subtitle TextViews and a mutable label
 * string; it observes no fields, so the superclass count is 0.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class RelativeItemBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    public final RelativeLayout rootLayout;

    public final TextView subtitleText;
    public final TextView titleText;
    /**
     * Not final and not set by the constructor, so it starts null.
     */
    public String label;

    static {
        DEFAULT_VALUE = 0;
    }

    public RelativeItemBinding(Object _bindingComponent, View _root, RelativeLayout rootLayout, TextView titleText, TextView subtitleText) {
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

}
