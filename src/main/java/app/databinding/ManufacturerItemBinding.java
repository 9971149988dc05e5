/*
 * Inflates manufacturer_item without a parent and passes ItemBinding the card's thirteen ids in
 * the order its fields expect.
 */
package app.databinding;

import android.view.LayoutInflater;

import com.app.tgtg.R;

/** View binding of layout manufacturer_item: a delivery item card. */
public final class ManufacturerItemBinding extends ItemBinding {
  private ManufacturerItemBinding(android.view.View root) {
    // Order matters: ItemBinding reads position 0 as itemCard and position 12 as tvOriginalPrice,
    // so moving an id rebinds a different field.
    super(root, new int[] {R.id.itemCard, R.id.ivStoreCoverImage, R.id.headerContainer, R.id.newBadge,
        R.id.statusContainer, R.id.tvStatus, R.id.detailsContainer, R.id.tvTitle, R.id.tvDeliveryLabel,
        R.id.dietaryTv, R.id.footerContainer, R.id.tvPrice, R.id.tvOriginalPrice});
  }

  public static ManufacturerItemBinding inflate(LayoutInflater inflater) {
    return new ManufacturerItemBinding(inflater.inflate(R.layout.manufacturer_item, null, false));
  }
}
