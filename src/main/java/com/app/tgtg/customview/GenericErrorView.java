package com.app.tgtg.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The error state that a list page shows in place of its content.
 */
public class GenericErrorView extends LinearLayout {
    public GenericErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the error in place of the page's content. */
    public void showErrorState(app.errors.ErrorState state) {
        setTag(state);
        setVisibility(VISIBLE);
    }
}
