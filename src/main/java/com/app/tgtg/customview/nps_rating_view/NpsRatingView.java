package com.app.tgtg.customview.nps_rating_view;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.LinearLayout;

/**
 * The rating row of the NPS card.
 */
public class NpsRatingView extends LinearLayout {
    public NpsRatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
