package com.app.tgtg.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * A feedback button (thumbs up, thumbs down, report) of the feedback layout.
 */
public class UserFeedbackButton extends AppCompatButton {
    public UserFeedbackButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
