package com.app.tgtg.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.app.tgtg.R;

import vc.ButtonAction;
import vc.ErrorAction;

/**
 * The error state that a list page shows in place of its content.
 */
public class GenericErrorView extends LinearLayout {
    public GenericErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the error state, offering [action] on its button. */
    public void showError(errors.ButtonAction action) {
        setTag(action);
        setVisibility(VISIBLE);
    }

    /** Shows the error in place of the page's content; an ErrorAction's action runs from its button. */
    public void show(ButtonAction action) {
        setVisibility(VISIBLE);
        View button = findViewById(R.id.btnErrorAction);
        if (button != null && action instanceof ErrorAction && ((ErrorAction) action).getAction() != null) {
            button.setOnClickListener(v -> ((ErrorAction) action).getAction().invoke());
        }
    }

    /** Shows the error in place of the page's content. */
    public void showErrorState(app.errors.ErrorState state) {
        setTag(state);
        setVisibility(VISIBLE);
    }
}
