/*
 * Holds three views, the OrderSwiper and two text views, for direct access by callers.
 */
package app.databinding;

import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.activities.orderview.OrderSwiper;

public final class OrderSwiperBinding {
    @NonNull
    public final OrderSwiper orderSwiper;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    /**
     * Stores orderSwiper, titleView and subtitleView from its six arguments; no lookup or null
     * check happens here, so the caller supplies the views.
     */
    public OrderSwiperBinding(@NonNull ConstraintLayout rootLayout, @NonNull Button swipeButton,
                              @NonNull OrderSwiper orderSwiper, @NonNull ConstraintLayout contentLayout,
                              @NonNull TextView titleView, @NonNull TextView subtitleView) {
        this.orderSwiper = orderSwiper;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
