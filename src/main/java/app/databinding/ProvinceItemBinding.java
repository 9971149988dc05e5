/*
 * Abstract base for a province list row that holds its name, abbreviation, text container and
 * selection indicator views; it observes no fields, so the superclass is told 0.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ProvinceItemBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    public final TextView provinceAbbreviation;

    public final TextView provinceName;
    public final ImageView selectedIndicator;
    public final LinearLayout provinceTextLayout;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Parameters run name, abbreviation, text layout, indicator, which is not the order of the
     * field declarations; subclasses must pass views in this parameter order.
     */
    public ProvinceItemBinding(Object _bindingComponent, View _root, TextView provinceName, TextView provinceAbbreviation, LinearLayout provinceTextLayout, ImageView selectedIndicator) {
        super(_bindingComponent, _root, 0);
        this.provinceName = provinceName;
        this.provinceAbbreviation = provinceAbbreviation;
        this.provinceTextLayout = provinceTextLayout;
        this.selectedIndicator = selectedIndicator;
    }

}
