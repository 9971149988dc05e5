/*
 * Forms the abstract data-binding base for the product card: its constructor hands the root to
 * ViewDataBinding with no observed fields and stores thirteen child views that a subclass resolves
 * and passes in. It looks nothing up and binds no data itself; subclasses and callers fill the
 * views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the product card binding; the views come in the order of their ids' names.
 */
public abstract class ProductCardBindingBase extends ViewDataBinding {
    public final CardView cvStore;
    public final ImageView deliveryIcon;
    public final TextView deliveryInTv;
    public final TextView dietaryTv;
    public final TextView freeDeliveryTv;
    public final LinearLayout gradient;
    public final TextView itemName;
    public final ImageView ivStoreCoverImage;
    public final LinearLayout newLayout;
    public final LinearLayout stockLayout;
    public final TextView tvOldPrice;
    public final TextView tvPrice;
    public final TextView tvStockText;

    /**
     * Seven parameters are TextViews and three are LinearLayouts, so a subclass that passes two of
     * the same type in the wrong order compiles and silently binds the wrong view.
     */
    public ProductCardBindingBase(Object bindingComponent, View root, CardView cvStore,
            ImageView deliveryIcon, TextView deliveryInTv, TextView dietaryTv, TextView freeDeliveryTv,
            LinearLayout gradient, TextView itemName, ImageView ivStoreCoverImage, LinearLayout newLayout,
            LinearLayout stockLayout, TextView tvOldPrice, TextView tvPrice, TextView tvStockText) {
        // The 0 tells ViewDataBinding this binding tracks no observable local fields.
        super(bindingComponent, root, 0);
        this.cvStore = cvStore;
        this.deliveryIcon = deliveryIcon;
        this.deliveryInTv = deliveryInTv;
        this.dietaryTv = dietaryTv;
        this.freeDeliveryTv = freeDeliveryTv;
        this.gradient = gradient;
        this.itemName = itemName;
        this.ivStoreCoverImage = ivStoreCoverImage;
        this.newLayout = newLayout;
        this.stockLayout = stockLayout;
        this.tvOldPrice = tvOldPrice;
        this.tvPrice = tvPrice;
        this.tvStockText = tvStockText;
    }
}
