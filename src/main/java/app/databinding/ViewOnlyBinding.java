/*
 * Abstract base that takes the root view before the binding component and reports zero observed
 * fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ViewOnlyBinding extends ViewDataBinding {

    public ViewOnlyBinding(View root, Object bindingComponent) {
        super(bindingComponent, root, 0);
    }

}
