/*
 * Abstract base that keeps a ConstraintLayout container and a TextView label as final fields for
 * its subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class HeaderBaseBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAGS = 0;
    public final ConstraintLayout container;
    public final TextView label;

    public HeaderBaseBinding(Object obj, View view, ConstraintLayout constraintLayout, TextView textView) {
        // The third argument is the count of local observable fields; 0 means none are tracked.
        super(obj, view, 0);
        this.container = constraintLayout;
        this.label = textView;
    }

}
