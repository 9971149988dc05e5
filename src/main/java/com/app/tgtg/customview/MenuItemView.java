package com.app.tgtg.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A row of the me page's menu (profile, payment methods, notification settings, unlocked stores,
 * log out).
 */
public class MenuItemView extends LinearLayout {
    private final android.widget.TextView titleView;
    private final android.widget.TextView valueView;
    private final android.view.View breadcrumbView;

    public MenuItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        titleView = new android.widget.TextView(context);
        titleView.setText(attrs == null ? null : attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "text"));
        if (titleView.getText() != null && titleView.getText().toString().startsWith("@")) {
            titleView.setText(attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "text", 0));
        }
        valueView = new android.widget.TextView(context);
        valueView.setId(com.app.tgtg.R.id.menuItemValue);
        breadcrumbView = new android.view.View(context);
        breadcrumbView.setVisibility(GONE);
        addView(titleView);
        addView(valueView);
        addView(breadcrumbView, new LayoutParams(16, 16));
    }

    /** The row's value (a count, an amount), shown after its title. */
    public void setValue(String value) {
        valueView.setText(value);
    }

    public CharSequence getValue() {
        return valueView.getText();
    }

    /** What a screen reader says for the row's title. */
    public void setTitleContentDescription(String description) {
        titleView.setContentDescription(description);
    }

    /** Marks the row when the user has an expired payment method to look at. */
    public void setExpiredPaymentBreadcrumb(boolean hasExpired) {
        breadcrumbView.setVisibility(hasExpired ? VISIBLE : GONE);
    }
}
