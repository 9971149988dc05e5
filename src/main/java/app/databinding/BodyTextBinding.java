/*
 * Abstract data-binding base that holds one TextView for subclasses; it declares no observed
 * fields, so the superclass gets a count of 0.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BodyTextBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    public final TextView bodyText;

    static {
        DEFAULT_VALUE = 0;
    }

    public BodyTextBinding(Object _bindingComponent, View _root, TextView bodyText) {
        super(_bindingComponent, _root, 0);
        this.bodyText = bodyText;
    }

}
