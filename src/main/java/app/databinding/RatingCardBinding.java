/*
 * Abstract data-binding base for a card with a store logo and name, collection info, a close
 * button and a ComposeView for stars. It stores the six views given to it and reserves no observed
 * fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;

public abstract class RatingCardBinding extends androidx.databinding.ViewDataBinding {

    public final CardView cardView;
    public final ImageView closeBtn;
    public final TextView collectedInfoTv;
    public final ComposeView starsView;
    public final ImageView storeLogoView;
    public final TextView storeNameTv;
    public static final int bindingVersion = 0;

    /**
     * The implementation fills these parameters from slots 0, 2, 5, 7, 3 and 4 in that order.
     */
    public RatingCardBinding(Object bindingComponent, View root, CardView cardView, ImageView closeBtn, TextView collectedInfoTv, ComposeView starsView, ImageView storeLogoView, TextView storeNameTv) {
        super(bindingComponent, root, 0);
        this.cardView = cardView;
        this.closeBtn = closeBtn;
        this.collectedInfoTv = collectedInfoTv;
        this.starsView = starsView;
        this.storeLogoView = storeLogoView;
        this.storeNameTv = storeNameTv;
    }
}
