package com.app.tgtg.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import settings.AppState;

/**
 * The location bar of the discover and browse pages: the chosen location's name with its icon; a
 * tap asks to change the location.
 */
public class DiscoverLocationView extends FrameLayout {
    private final ImageView locationIcon;
    private final TextView cityName;

    public DiscoverLocationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        locationIcon = new ImageView(context);
        cityName = new TextView(context);
        row.addView(locationIcon);
        row.addView(cityName);
        addView(row);
    }

    /** Shows the location name the app has stored. */
    public void update() {
        setCityName(AppState.getSelectedLocationName());
    }

    /** The discover page's name for {@link #update()}. */
    public void refresh() {
        update();
    }

    public void setCityName(String name) {
        cityName.setText(name);
    }

    public void setLocationIcon(int drawableRes) {
        locationIcon.setImageResource(drawableRes);
    }

    public void setOnChangeLocation(Runnable action) {
        setOnClickListener(v -> action.run());
    }
}
