/*
 * Holds the reminder card's root and its four child views exactly as the constructor receives
 * them; it neither inflates nor looks anything up and does not implement ViewBinding, so callers
 * read the root field directly.
 */
package app.databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The views of the order page's reminder card (layout order_collection_reminder_card). */
public final class OrderReminderCardBinding {
    public final LinearLayout root;
    public final Button btnPositive;
    public final TextView description;
    public final ImageView image;
    public final TextView title;

    public OrderReminderCardBinding(LinearLayout root, Button btnPositive, TextView description, ImageView image, TextView title) {
        this.root = root;
        this.btnPositive = btnPositive;
        this.description = description;
        this.image = image;
        this.title = title;
    }
}
