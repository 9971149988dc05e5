package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

/**
 * Base of a binding that keeps one icon, the sign image.
 */
public abstract class IconBaseBinding extends ViewDataBinding {
    public final ImageView sign;

    public IconBaseBinding(Object bindingComponent, View root, ImageView sign) {
        super(bindingComponent, root, 0);
        this.sign = sign;
    }
}
