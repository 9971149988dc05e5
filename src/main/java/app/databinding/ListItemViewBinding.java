/*
 * Inflates list_item_view without a parent and looks up each row view once in the constructor,
 * keeping the data-binding base. The dynamic-price tag is wrapped in a TagBinding that holds only
 * its root. Every data-binding hook is a no-op: executeBindings does nothing, nothing is ever
 * pending, and variable and field changes are refused, so the row is filled by setting its views
 * directly.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;
import com.app.tgtg.customview.FavoriteIconView;

/** Binding of layout list_item_view: one item row of the favourites list. It binds no variables. */
public final class ListItemViewBinding extends ViewDataBinding {
    /** The dynamic-price tag over the cover. */
    public static final class TagBinding {
        public final View tagRoot;

        /**
         * Package-private, so only code in app.databinding can build a tag wrapper.
         */
        TagBinding(View tagRoot) {
            this.tagRoot = tagRoot;
        }
    }

    public final ImageView ivStoreCoverImage;
    public final View imageOverlay;
    public final ImageView ivStoreLogo;
    public final FavoriteIconView favIcon;
    public final ImageView dynamicPricingImageView;
    public final TagBinding dynamicPriceTag;
    public final LinearLayout stockLayout;
    public final TextView tvStockLabel;
    public final TextView tvNew;
    public final TextView tvStoreName;
    public final TextView tvItemName;
    public final TextView tvPickupTime;
    public final ImageView ratingIcon;
    public final TextView itemRating;
    public final Space space;
    public final TextView distanceSeparator;
    public final TextView distance;
    public final TextView tvOriginalPrice;
    public final TextView tvPrice;

    private ListItemViewBinding(View root) {
        // The base gets no binding component and zero observed fields, which matches onFieldChange
        // always returning false.
        super(null, root, 0);
        ivStoreCoverImage = root.findViewById(R.id.ivStoreCoverImage);
        imageOverlay = root.findViewById(R.id.imageOverlay);
        ivStoreLogo = root.findViewById(R.id.ivStoreLogo);
        favIcon = root.findViewById(R.id.favIcon);
        dynamicPricingImageView = root.findViewById(R.id.dynamicPricingImageView);
        // tagRoot is looked up in the row's whole tree. If it is missing, tagRoot is null while
        // dynamicPriceTag itself is still non-null.
        dynamicPriceTag = new TagBinding(root.findViewById(R.id.tagRoot));
        stockLayout = root.findViewById(R.id.stockLayout);
        tvStockLabel = root.findViewById(R.id.tvStockLabel);
        tvNew = root.findViewById(R.id.tvNew);
        tvStoreName = root.findViewById(R.id.tvStoreName);
        tvItemName = root.findViewById(R.id.tvItemName);
        tvPickupTime = root.findViewById(R.id.tvPickupTime);
        ratingIcon = root.findViewById(R.id.ratingIcon);
        itemRating = root.findViewById(R.id.itemRating);
        space = root.findViewById(R.id.space);
        distanceSeparator = root.findViewById(R.id.distanceSeparator);
        distance = root.findViewById(R.id.distance);
        tvOriginalPrice = root.findViewById(R.id.tvOriginalPrice);
        tvPrice = root.findViewById(R.id.tvPrice);
    }

    /**
     * Inflating with a null parent ignores the root element's layout params until a RecyclerView
     * or other parent assigns its own.
     */
    public static ListItemViewBinding inflate(LayoutInflater inflater) {
        return new ListItemViewBinding(inflater.inflate(R.layout.list_item_view, null, false));
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Nothing is ever pending because executeBindings has nothing to apply.
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    /**
     * There are no observed fields, so a change is never acted on.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Returns false for every id, which tells the caller that the variable is not part of this
     * layout.
     */
    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }
}
