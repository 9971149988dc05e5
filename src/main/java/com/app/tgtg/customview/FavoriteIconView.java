package com.app.tgtg.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The favourite (heart) toggle of item and store cards.
 */
public class FavoriteIconView extends FrameLayout {
    public FavoriteIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean favorite;

    public boolean isFavorite() {
        return favorite;
    }

    /** Shows the heart filled or empty; selected state carries it to the drawable. */
    public void setFavorite(boolean favorite, boolean animate, boolean notify) {
        this.favorite = favorite;
        setSelected(favorite);
        setContentDescription(favorite ? "favorite" : "not favorite");
    }
}
