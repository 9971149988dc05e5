/*
 * Abstract base for a tooltip binding that keeps a close icon, a background ConstraintLayout and
 * the root ConstraintLayout. TooltipBinding fills these from slots 5, 1 and 0 of its bindings
 * array.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class TooltipBaseBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAGS = 0;
    public final ImageView ivCloseIcon;
    public final ConstraintLayout tooltipBackgroundLayout;
    public final ConstraintLayout rootLayout;

    public TooltipBaseBinding(Object obj, View view, ImageView imageView, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2) {
        super(obj, view, 0);
        this.ivCloseIcon = imageView;
        this.tooltipBackgroundLayout = constraintLayout;
        this.rootLayout = constraintLayout2;
    }

}
