package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.h_2;

public abstract class RootLayoutBinding extends h_2 {
    public final ConstraintLayout rootLayout;

    /**
     * Keeps only the root ConstraintLayout. PopupBinding passes its slot 0 here.
     */
    public RootLayoutBinding(Object component, View root, ConstraintLayout rootLayout) {
        super(0, root, component);
        this.rootLayout = rootLayout;
    }
}
