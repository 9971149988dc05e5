/*
 * Gives the order page's status section its views: inflate creates order_status_view unattached
 * and adds it to parent on request, then bind casts the root to LinearLayout and resolves each
 * child id once into a final field. Besides logo, item name, status, order id and expander, the
 * fields hold three groups named received, processed and completed, each an icon, a title and a
 * date, declared with topLine and bottomLine between them. Nothing here fills the views; the
 * caller sets text, images and visibility through these fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.tgtg.R;

/** The views of the order page's status section (layout order_status_view). */
public final class OrderStatusBinding {
    public final LinearLayout root;
    public final LinearLayout parentLayout;
    public final ImageView imLogo;
    public final TextView tvItemName;
    public final LinearLayout orderStateBackground;
    public final ImageView imStatus;
    public final TextView tvStatus;
    public final TextView tvOrderID;
    public final TextView bigOrderId;
    public final TextView orderInfoText;
    public final ImageView expanderBtn;
    public final LinearLayout paymentStatusLayout;
    public final ImageView receivedIcon;
    public final TextView tvReceivedTitle;
    public final TextView tvReceivedDate;
    public final ImageView topLine;
    public final ImageView processedIcon;
    public final TextView tvProcessedTitle;
    public final TextView tvProcessedDate;
    public final ImageView bottomLine;
    public final ImageView completedIcon;
    public final TextView tvCompletedTitle;
    public final TextView tvCompletedDate;
    public final ImageView info;

    /**
     * Lookups are unchecked: an id missing under root leaves its field null without error.
     * View.findViewById also tests root itself, so parentLayout is the root whenever the root
     * carries that id.
     */
    private OrderStatusBinding(LinearLayout root) {
        this.root = root;
        this.parentLayout = root.findViewById(R.id.parentLayout);
        this.imLogo = root.findViewById(R.id.imLogo);
        this.tvItemName = root.findViewById(R.id.tvItemName);
        this.orderStateBackground = root.findViewById(R.id.orderStateBackground);
        this.imStatus = root.findViewById(R.id.imStatus);
        this.tvStatus = root.findViewById(R.id.tvStatus);
        this.tvOrderID = root.findViewById(R.id.tvOrderID);
        this.bigOrderId = root.findViewById(R.id.bigOrderId);
        this.orderInfoText = root.findViewById(R.id.orderInfoText);
        this.expanderBtn = root.findViewById(R.id.expanderBtn);
        this.paymentStatusLayout = root.findViewById(R.id.paymentStatusLayout);
        this.receivedIcon = root.findViewById(R.id.receivedIcon);
        this.tvReceivedTitle = root.findViewById(R.id.tvReceivedTitle);
        this.tvReceivedDate = root.findViewById(R.id.tvReceivedDate);
        this.topLine = root.findViewById(R.id.topLine);
        this.processedIcon = root.findViewById(R.id.processedIcon);
        this.tvProcessedTitle = root.findViewById(R.id.tvProcessedTitle);
        this.tvProcessedDate = root.findViewById(R.id.tvProcessedDate);
        this.bottomLine = root.findViewById(R.id.bottomLine);
        this.completedIcon = root.findViewById(R.id.completedIcon);
        this.tvCompletedTitle = root.findViewById(R.id.tvCompletedTitle);
        this.tvCompletedDate = root.findViewById(R.id.tvCompletedDate);
        this.info = root.findViewById(R.id.info);
    }

    public static OrderStatusBinding bind(View view) {
        // Throws ClassCastException for a non-LinearLayout view; a null view passes the cast and
        // fails with NullPointerException in the first lookup.
        return new OrderStatusBinding((LinearLayout) view);
    }

    public static OrderStatusBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false gives the root layout params from parent without adding
        // it yet.
        View view = inflater.inflate(R.layout.order_status_view, parent, false);
        // attachToParent true with a null parent throws NullPointerException.
        if (attachToParent) parent.addView(view);
        return bind(view);
    }
}
