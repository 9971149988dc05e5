package app.databinding;

import android.view.View;

import androidx.databinding.h_2;

public abstract class ViewOnlyBinding extends h_2 {

    /**
     * Base with no view fields; it passes 0 like the other bases without includes.
     */
    public ViewOnlyBinding(View root, Object bindingComponent) {
        super(0, root, bindingComponent);
    }

}
