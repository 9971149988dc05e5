/*
 * Wraps one order-history row for a list adapter: inflate creates the row from order_list_item and
 * ends by calling bind, which resolves every child by id once so the adapter can reuse the fields
 * without searching again. The root is kept only to answer getRoot, as ViewBinding requires.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

import com.app.tgtg.R;

/** One order row of the order history (layout order_list_item). */
public final class OrderListItemBinding implements ViewBinding {
    private final View root;
    public final LinearLayout itemContainer;
    public final ImageView ivStoreLogo;
    public final TextView title;
    public final TextView tvPendingCollection;
    public final TextView tvInfo;
    public final ImageView orderStatus;
    public final LinearLayout overallRating;
    public final ImageView star1;
    public final ImageView star2;
    public final ImageView star3;
    public final ImageView star4;
    public final ImageView star5;

    /**
     * The lookups are unchecked: an id missing from the given view leaves its field null without
     * any error at bind time.
     */
    private OrderListItemBinding(View root) {
        this.root = root;
        this.itemContainer = root.findViewById(R.id.itemContainer);
        this.ivStoreLogo = root.findViewById(R.id.ivStoreLogo);
        this.title = root.findViewById(R.id.title);
        this.tvPendingCollection = root.findViewById(R.id.tvPendingCollection);
        this.tvInfo = root.findViewById(R.id.tvInfo);
        this.orderStatus = root.findViewById(R.id.orderStatus);
        this.overallRating = root.findViewById(R.id.overallRating);
        this.star1 = root.findViewById(R.id.star1);
        this.star2 = root.findViewById(R.id.star2);
        this.star3 = root.findViewById(R.id.star3);
        this.star4 = root.findViewById(R.id.star4);
        this.star5 = root.findViewById(R.id.star5);
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Inflates nothing; the view must already be an order_list_item root, or at least contain its
     * ids, for the fields to be filled.
     */
    public static OrderListItemBinding bind(View view) {
        return new OrderListItemBinding(view);
    }

    public static OrderListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The row is always inflated unattached, yet with parent given so its layout params come
        // from that parent; attaching happens afterwards through addView when asked.
        View view = inflater.inflate(R.layout.order_list_item, parent, false);
        // When attachToParent is true, parent must not be null, or addView throws
        // NullPointerException.
        if (attachToParent) parent.addView(view);
        return bind(view);
    }
}
