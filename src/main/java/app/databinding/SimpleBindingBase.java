/*
 * Abstract data-binding base for the more_items layout, with no view fields. inflate passes a null
 * parent and does not attach, so the caller must add the returned binding's root to a view
 * hierarchy.
 */
package app.databinding;

import android.view.View;
import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import com.app.tgtg.R;

public abstract class SimpleBindingBase extends androidx.databinding.ViewDataBinding {

    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
    }

    public SimpleBindingBase(Object obj, View view) {
        super(obj, view, 0);
    }

    public static SimpleBindingBase inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.more_items, null, false);
    }
}
