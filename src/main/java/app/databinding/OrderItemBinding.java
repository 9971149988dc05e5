/*
 * Abstract base that holds the 23 views of an order card. These include a status row, received,
 * processed and completed steps with icons, titles and dates, the connector lines, and a
 * track-and-trace container. It passes its component and root to ViewDataBinding with no
 * observable fields. It stores each view in a final field of the same name, and a subclass decides
 * which mapped view fills each parameter.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class OrderItemBinding extends ViewDataBinding {
    public final ImageView bottomLine;
    public final ImageView completedIcon;
    public final ImageView expanderBtn;
    public final ImageView imLogo;
    public final ImageView imStatus;
    public final ImageView info;
    public final TextView orderInfoText;
    public final LinearLayout orderStateBackground;
    public final LinearLayout parentLayout;
    public final ConstraintLayout paymentStatusLayout;
    public final ImageView processedIcon;
    public final ImageView receivedIcon;
    /**
     * OrderTrackingBinding fills this field from slot 0, the layout's root, and then clears its
     * tag through it.
     */
    public final LinearLayout rootLayout;
    public final ImageView topLine;
    public final LinearLayout trackAndTraceContainer;
    public final TextView tvCompletedDate;
    public final TextView tvCompletedTitle;
    public final TextView tvItemName;
    public final TextView tvProcessedDate;
    public final TextView tvProcessedTitle;
    public final TextView tvReceivedDate;
    public final TextView tvReceivedTitle;
    public final TextView tvStatus;

    /**
     * Parameters follow the alphabetical order of the field names, which is unrelated to slot
     * numbers. A subclass that swaps two arguments of the same type still compiles but binds the
     * wrong view.
     */
    public OrderItemBinding(Object component, View root, ImageView bottomLine, ImageView completedIcon, ImageView expanderBtn, ImageView imLogo, ImageView imStatus, ImageView info, TextView orderInfoText, LinearLayout orderStateBackground, LinearLayout parentLayout, ConstraintLayout paymentStatusLayout, ImageView processedIcon, ImageView receivedIcon, LinearLayout rootLayout, ImageView topLine, LinearLayout trackAndTraceContainer, TextView tvCompletedDate, TextView tvCompletedTitle, TextView tvItemName, TextView tvProcessedDate, TextView tvProcessedTitle, TextView tvReceivedDate, TextView tvReceivedTitle, TextView tvStatus) {
        // The 0 tells ViewDataBinding that no local observable fields are tracked.
        super(component, root, 0);
        this.bottomLine = bottomLine;
        this.completedIcon = completedIcon;
        this.expanderBtn = expanderBtn;
        this.imLogo = imLogo;
        this.imStatus = imStatus;
        this.info = info;
        this.orderInfoText = orderInfoText;
        this.orderStateBackground = orderStateBackground;
        this.parentLayout = parentLayout;
        this.paymentStatusLayout = paymentStatusLayout;
        this.processedIcon = processedIcon;
        this.receivedIcon = receivedIcon;
        this.rootLayout = rootLayout;
        this.topLine = topLine;
        this.trackAndTraceContainer = trackAndTraceContainer;
        this.tvCompletedDate = tvCompletedDate;
        this.tvCompletedTitle = tvCompletedTitle;
        this.tvItemName = tvItemName;
        this.tvProcessedDate = tvProcessedDate;
        this.tvProcessedTitle = tvProcessedTitle;
        this.tvReceivedDate = tvReceivedDate;
        this.tvReceivedTitle = tvReceivedTitle;
        this.tvStatus = tvStatus;
    }
}
