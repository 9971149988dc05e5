/*
 * Wraps one month row. bind looks up the month label, the bags count and the list in a given view,
 * and inflate first builds that view from monthly_orders. inflate always inflates detached and
 * adds the row to the parent itself when asked.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.app.tgtg.R;

/** One month of the order history (layout monthly_orders). */
public final class MonthlyOrdersBinding implements ViewBinding {
    private final View root;
    public final TextView tvMonth;
    public final TextView tvMagicBags;
    public final RecyclerView recyclerView;

    private MonthlyOrdersBinding(View root) {
        this.root = root;
        this.tvMonth = root.findViewById(R.id.tvMonth);
        this.tvMagicBags = root.findViewById(R.id.tvMagicBags);
        this.recyclerView = root.findViewById(R.id.recyclerView);
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * bind does no checks: a view without these ids yields null fields and fails only when they
     * are used.
     */
    public static MonthlyOrdersBinding bind(View view) {
        return new MonthlyOrdersBinding(view);
    }

    public static MonthlyOrdersBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.monthly_orders, parent, false);
        // The parent must be non-null when attachToParent is true; otherwise this throws
        // NullPointerException after inflating.
        if (attachToParent) parent.addView(view);
        return bind(view);
    }
}
