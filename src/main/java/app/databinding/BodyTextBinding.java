package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.h_2;

public abstract class BodyTextBinding extends h_2 {
    public static final int DEFAULT_VALUE;

    public final TextView bodyText;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Single-view base; it passes 0 like the other bases without includes.
     */
    public BodyTextBinding(Object _bindingComponent, View _root, TextView bodyText) {
        super(0, _root, _bindingComponent);
        this.bodyText = bodyText;
    }

}
