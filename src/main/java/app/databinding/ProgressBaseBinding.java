/*
 * Abstract binding for a layout with a ProgressBar and two TextViews, plus an inflate helper that
 * builds the binding through DataBindingUtil.
 */
package app.databinding;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.app.tgtg.R;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ProgressBaseBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAGS = 0;
    public final ProgressBar progressBar;
    public final TextView primaryText;
    public final TextView secondaryText;

    /**
     * Passes 0 observable fields to ViewDataBinding and stores the three views as final fields.
     */
    public ProgressBaseBinding(Object obj, View view, ProgressBar progressBar, TextView textView, TextView textView2) {
        super(obj, view, 0);
        this.progressBar = progressBar;
        this.primaryText = textView;
        this.secondaryText = textView2;
    }

    public static ProgressBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil.inflate inflates R.layout.x_ratio_progress and returns its binding,
        // typed here as ProgressBaseBinding. With attachToRoot true, the new view is added to
        // root.
        return DataBindingUtil.inflate(inflater, R.layout.x_ratio_progress, root, attachToRoot);
    }
}
