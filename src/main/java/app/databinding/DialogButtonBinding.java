/*
 * Declares the abstract binding for a layout with one button and one text view; a subclass
 * supplies both views, and the 0 passed to ViewDataBinding means no observable fields are tracked.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogButtonBinding extends ViewDataBinding {
    public final Button button;
    public final TextView textView;

    public DialogButtonBinding(Object bindingComponent, View root, Button button, TextView textView) {
        super(bindingComponent, root, 0);
        this.button = button;
        this.textView = textView;
    }

    public static final int layoutVersion;

    static {
        layoutVersion = 0;
    }
}
