/*
 * Keeps the voucher item's views as public final fields. The constructor fills them once from
 * views a subclass has already found, and hands the root to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the voucher item binding; the views come in the order of their ids' names.
 */
public abstract class VoucherItemBindingBase extends ViewDataBinding {
    public final Button btnSendToFriend;
    public final TextView freeMagicBagTitle;
    public final ImageView icClaimed;
    public final TextView tvClaimed;
    public final TextView tvClaimedCodeValue;
    public final TextView tvCodeValue;
    public final TextView tvShareBy;
    public final ConstraintLayout voucherItem;

    /**
     * Arguments come in the same order as the fields. Five of them are TextViews, so swapping two
     * of those still compiles but binds the wrong views.
     */
    public VoucherItemBindingBase(Object bindingComponent, View root, Button btnSendToFriend,
            TextView freeMagicBagTitle, ImageView icClaimed, TextView tvClaimed,
            TextView tvClaimedCodeValue, TextView tvCodeValue, TextView tvShareBy,
            ConstraintLayout voucherItem) {
        // The 0 is the count of local observable fields, so ViewDataBinding watches none for this
        // binding.
        super(bindingComponent, root, 0);
        this.btnSendToFriend = btnSendToFriend;
        this.freeMagicBagTitle = freeMagicBagTitle;
        this.icClaimed = icClaimed;
        this.tvClaimed = tvClaimed;
        this.tvClaimedCodeValue = tvClaimedCodeValue;
        this.tvCodeValue = tvCodeValue;
        this.tvShareBy = tvShareBy;
        this.voucherItem = voucherItem;
    }
}
