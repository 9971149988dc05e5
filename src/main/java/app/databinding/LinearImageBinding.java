/*
 * Plain holder for a LinearLayout and an ImageView; it does no view lookup and does not extend
 * ViewDataBinding.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;

public final class LinearImageBinding {

    public final LinearLayout contentLayout;
    public final ImageView imageView;


    public LinearImageBinding(LinearLayout contentLayout, ImageView imageView) {
        this.contentLayout = contentLayout;
        this.imageView = imageView;
    }
}
