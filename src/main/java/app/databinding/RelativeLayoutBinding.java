/*
 * Abstract data-binding base that holds one RelativeLayout given by its subclass and registers no
 * observed fields.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

public abstract class RelativeLayoutBinding extends androidx.databinding.ViewDataBinding {

    public final RelativeLayout rootLayout;

    public RelativeLayoutBinding(Object bindingComponent, View root, RelativeLayout layout) {
        super(bindingComponent, root, 0);
        this.rootLayout = layout;
    }
}
