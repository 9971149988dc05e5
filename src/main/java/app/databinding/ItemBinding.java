/*
 * Holds the thirteen views of an item card. Each view is looked up in the root from an id array
 * that a subclass passes in a fixed order. The subclass chooses the layout and the ids, and this
 * base maps each array position to its field and serves the root.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** The views of an item card in the manufacturer list (see ManufacturerItemBinding). */
public abstract class ItemBinding implements ViewBinding {
  private final View root;
  public final View itemCard;
  public final ImageView ivStoreCoverImage;
  public final View headerContainer;
  public final View newBadge;
  public final View statusContainer;
  public final TextView tvStatus;
  public final View detailsContainer;
  public final TextView tvTitle;
  public final TextView tvDeliveryLabel;
  public final TextView dietaryTv;
  public final View footerContainer;
  public final TextView tvPrice;
  public final TextView tvOriginalPrice;

  /**
   * ids needs at least 13 entries in field order, with ids[0] the card and ids[12] the original
   * price. A shorter array throws ArrayIndexOutOfBoundsException, and a swapped pair binds the
   * wrong view or fails the cast to ImageView or TextView.
   */
  protected ItemBinding(View root, int[] ids) {
    this.root = root;
    this.itemCard = root.findViewById(ids[0]);
    this.ivStoreCoverImage = root.findViewById(ids[1]);
    this.headerContainer = root.findViewById(ids[2]);
    this.newBadge = root.findViewById(ids[3]);
    this.statusContainer = root.findViewById(ids[4]);
    this.tvStatus = root.findViewById(ids[5]);
    this.detailsContainer = root.findViewById(ids[6]);
    this.tvTitle = root.findViewById(ids[7]);
    this.tvDeliveryLabel = root.findViewById(ids[8]);
    this.dietaryTv = root.findViewById(ids[9]);
    this.footerContainer = root.findViewById(ids[10]);
    this.tvPrice = root.findViewById(ids[11]);
    this.tvOriginalPrice = root.findViewById(ids[12]);
  }

  @Override
  public View getRoot() {
    return root;
  }
}
