package com.app.tgtg.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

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

    /**
     * Shows why the page could not load: its text names the reason (no location chosen, no network, else the
     * servers), and the button, while the error has a retry, runs it.
     */
    public void show(errors.LoadError error) {
        TextView text = findViewById(R.id.tvErrorText);
        if (text != null) {
            text.setText(error == errors.LoadErrorNoLocation.INSTANCE ? R.string.discover_location_card_text
                    : error == errors.LoadErrorNoNetwork.INSTANCE ? R.string.generic_error_unable_to_connect_to_internet_please_try_again_later
                    : R.string.generic_error_servers_are_busy);
        }
        View button = findViewById(R.id.btnErrorAction);
        if (button != null) {
            button.setVisibility(error.getRetry() == null ? GONE : VISIBLE);
            button.setOnClickListener(v -> error.getRetry().invoke());
        }
        setVisibility(VISIBLE);
    }

    /** Shows the error in place of the page's content. */
    public void showErrorState(app.errors.ErrorState state) {
        setTag(state);
        setVisibility(VISIBLE);
    }
}
