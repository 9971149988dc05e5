package com.app.tgtg.activities.tabmepage.settings.notificationsettings;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * One row of the notification settings screen (a kind of notification and its switch), as the
 * screen's layout declares it. The screen's binding holds five of them.
 */
public class NotificationToggleView extends LinearLayout {
    public NotificationToggleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
