/*
 * Declares the abstract binding for a title layout, holding its title text view and
 * ConstraintLayout container, and offers a static inflate that builds the binding through
 * DataBindingUtil.
 */
package app.databinding;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.app.tgtg.R;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class TitleBinding2 extends ViewDataBinding {
    public final TextView titleView;
    public final ConstraintLayout container;

    public TitleBinding2(Object bindingComponent, View root,
                         TextView titleView, ConstraintLayout container) {
        super(bindingComponent, root, 0);
        this.titleView = titleView;
        this.container = container;
    }

    public static final int layoutVersion;

    static {
        layoutVersion = 0;
    }

    /**
     * DataBindingUtil.inflate takes its generic result type from this method's return type, so the
     * binding created for R.layout.title2 is returned as TitleBinding2. When attachToRoot is true,
     * the inflated view is added to root.
     */
    public static TitleBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.title2, root, attachToRoot);
    }
}
