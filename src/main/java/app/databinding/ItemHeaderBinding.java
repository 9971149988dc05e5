/*
 * Plain holder for a header row's icon, title and subtitle views plus a nested pricing-tag
 * binding; the caller supplies all of them ready-made and they are never reassigned.
 */
package app.databinding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import bindings.DynamicPricingTagBinding;

public final class ItemHeaderBinding {

    /**
     * Holds another binding object rather than a View.
     */
    public final DynamicPricingTagBinding includedBinding;

    public final AppCompatImageView ivIcon;

    public final AppCompatTextView tvTitle;

    public final AppCompatTextView tvSubtitle;

    public ItemHeaderBinding(
            DynamicPricingTagBinding includedBinding,
            AppCompatImageView ivIcon,
            AppCompatTextView tvTitle,
            AppCompatTextView tvSubtitle) {
        this.includedBinding = includedBinding;
        this.ivIcon = ivIcon;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
    }
}
