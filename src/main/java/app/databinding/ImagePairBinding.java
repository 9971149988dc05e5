/*
 * Holds two ImageViews, a start icon and an end icon, which the caller passes in with no lookup or
 * checks.
 */
package app.databinding;

import android.widget.ImageView;

public final class ImagePairBinding {

    public final ImageView iconEnd;

    public final ImageView iconStart;

    public ImagePairBinding(ImageView iconStart, ImageView iconEnd) {
        this.iconStart = iconStart;
        this.iconEnd = iconEnd;
    }

}
