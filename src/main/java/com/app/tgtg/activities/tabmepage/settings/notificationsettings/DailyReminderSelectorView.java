package com.app.tgtg.activities.tabmepage.settings.notificationsettings;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * One weekday of the daily-reminder choice on the notification settings screen, as the screen's
 * layout declares it. The screen's binding holds seven of them.
 */
public class DailyReminderSelectorView extends LinearLayout {
    public DailyReminderSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
