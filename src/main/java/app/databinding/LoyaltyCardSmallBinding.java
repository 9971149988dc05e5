/*
 * Inflates loyalty_card_view_small into a parent and checks that its views are present, keeping
 * stampsBox and tvExpiration in the binding. The lookups run as a chain inside a labeled block.
 * Each step stores the ID it is about to search in id, and any missing view breaks out to the code
 * after the block, which throws with that ID's name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;
import com.app.tgtg.activities.tabmepage.loyaltycard.LoyaltyStampView;

public final class LoyaltyCardSmallBinding {
  @NonNull
  public final GridLayout stampsBox;

  @NonNull
  public final TextView tvExpiration;

  /**
   * Takes the two views the binding exposes; inflate is the path that checks they exist.
   */
  public LoyaltyCardSmallBinding(@NonNull GridLayout stampsBox, @NonNull TextView tvExpiration) {
    this.stampsBox = stampsBox;
    this.tvExpiration = tvExpiration;
  }

  @NonNull
  public static LoyaltyCardSmallBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Inflates with attach false and then adds the root to parent directly, so parent must be
    // non-null, and the root is already attached if a lookup below throws.
    View root = inflater.inflate(R.layout.loyalty_card_view_small, parent, false);
    parent.addView(root);
    int id;
    // Sixteen lookups must all succeed before the return is reached; their order decides which
    // name the error reports when several views are missing.
    missingId: {
      id = R.id.headerBox;
      ConstraintLayout headerBox = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
      if (headerBox == null) {
        break missingId;
      }

      id = R.id.ivInfo;
      ImageView ivInfo = (ImageView) ViewBindings.findChildViewById(root, id);
      if (ivInfo == null) {
        break missingId;
      }

      // The root is cast after ivInfo is found, so a root that is not a ConstraintLayout throws
      // ClassCastException rather than the missing-view error.
      ConstraintLayout rootLayout = (ConstraintLayout) root;

      id = R.id.psEight;
      LoyaltyStampView psEight = (LoyaltyStampView) ViewBindings.findChildViewById(root, id);
      if (psEight == null) {
        break missingId;
      }

      id = R.id.psFive;
      LoyaltyStampView psFive = (LoyaltyStampView) ViewBindings.findChildViewById(root, id);
      if (psFive == null) {
        break missingId;
      }

      id = R.id.psFour;
      LoyaltyStampView psFour = (LoyaltyStampView) ViewBindings.findChildViewById(root, id);
      if (psFour == null) {
        break missingId;
      }

      id = R.id.psNine;
      LoyaltyStampView psNine = (LoyaltyStampView) ViewBindings.findChildViewById(root, id);
      if (psNine == null) {
        break missingId;
      }

      id = R.id.psOne;
      LoyaltyStampView psOne = (LoyaltyStampView) ViewBindings.findChildViewById(root, id);
      if (psOne == null) {
        break missingId;
      }

      id = R.id.psSeven;
      LoyaltyStampView psSeven = (LoyaltyStampView) ViewBindings.findChildViewById(root, id);
      if (psSeven == null) {
        break missingId;
      }

      id = R.id.psSix;
      LoyaltyStampView psSix = (LoyaltyStampView) ViewBindings.findChildViewById(root, id);
      if (psSix == null) {
        break missingId;
      }

      id = R.id.psTen;
      LoyaltyStampView psTen = (LoyaltyStampView) ViewBindings.findChildViewById(root, id);
      if (psTen == null) {
        break missingId;
      }

      id = R.id.psThree;
      LoyaltyStampView psThree = (LoyaltyStampView) ViewBindings.findChildViewById(root, id);
      if (psThree == null) {
        break missingId;
      }

      id = R.id.psTwo;
      LoyaltyStampView psTwo = (LoyaltyStampView) ViewBindings.findChildViewById(root, id);
      if (psTwo == null) {
        break missingId;
      }

      id = R.id.stampsBox;
      GridLayout stampsBox = (GridLayout) ViewBindings.findChildViewById(root, id);
      if (stampsBox == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = (TextView) ViewBindings.findChildViewById(root, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvExpiration;
      TextView tvExpiration = (TextView) ViewBindings.findChildViewById(root, id);
      if (tvExpiration == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(root, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LoyaltyCardSmallBinding(stampsBox, tvExpiration);
    }
    // Reached only through a break, with id still holding the failed lookup. For example, if
    // psEight was found but psFive is absent, id is R.id.psFive and the message names it.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
