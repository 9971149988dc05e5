/*
 * Abstract base that keeps only the root ConstraintLayout of a layout, stored once and passed with
 * 0 observable fields to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class RootLayoutBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;

    public RootLayoutBinding(Object component, View root, ConstraintLayout rootLayout) {
        super(component, root, 0);
        this.rootLayout = rootLayout;
    }
}
