/*
 * Holds references to the views of an inflated layout; inflate builds one from
 * loyalty_card_view_banner by inflating it, attaching it to the given parent, resolving each
 * required child by id and handing them to the matching constructor. The sixteen fields are typed
 * as View, ViewGroup or Object, so each of the six constructors can fill the same fields from a
 * different set of view classes. What a field holds at runtime depends on which constructor
 * created the object, and callers must cast it back to that class before using it as such.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import com.adyen.checkout.bcmc.BcmcView;
import com.adyen.checkout.blik.BlikView;
import com.adyen.checkout.components.ui.view.AdyenTextInputEditText;
import com.adyen.checkout.ideal.IdealSpinnerView;
import com.adyen.checkout.mbway.MBWayView;
import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.R;
import com.app.tgtg.activities.orderview.OrderRedeemer;
import com.app.tgtg.activities.tabmepage.loyaltycard.LoyaltyStampView;
import com.app.tgtg.customview.MenuItemView;
import com.app.tgtg.customview.TGTGLoadingView;
import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.TextInputLayout;

import filter.FilterState;

public final class LoyaltyCardBannerBinding {
  public final LinearLayout psThree;

  /**
   * After inflate this is the same object as bannerContainer, since the layout root is passed for
   * both.
   */
  public final ViewGroup root;

  public final View headerBox;

  public final View ivClose;

  public final View psFour;

  public final TextView tvDescription;

  public final View bannerContainer;

  public final View psEight;

  public final View psFive;

  public final ViewGroup psOne;

  /**
   * Typed Object rather than View so that a constructor can also store a FilterState here.
   */
  public final Object psSeven;

  public final View psSix;

  public final View psTen;

  /**
   * Typed Object so that the MenuItemView-based constructor can store a FilterState here.
   */
  public final Object psTwo;

  public final View stampsBox;

  public final View psNine;

  /**
   * Fills the fields from a layout built mostly of MenuItemView children, with a ScrollView in
   * psTen and a FilterState in psTwo.
   */
  public LoyaltyCardBannerBinding(LinearLayout psThree, MenuItemView root, MenuItemView headerBox,
      MenuItemView bannerContainer, MenuItemView psEight, MenuItemView psFive, MenuItemView ivClose,
      MenuItemView psFour, MenuItemView psNine, MenuItemView psOne, MenuItemView psSeven,
      MenuItemView psSix, ScrollView psTen, FilterState psTwo, TextView tvDescription,
      TextView stampsBox) {
    this.psThree = psThree;
    this.root = root;
    this.headerBox = headerBox;
    this.bannerContainer = bannerContainer;
    this.psEight = psEight;
    this.psFive = psFive;
    this.ivClose = ivClose;
    this.psFour = psFour;
    this.psNine = psNine;
    this.psOne = psOne;
    this.psSeven = psSeven;
    this.psSix = psSix;
    this.psTen = psTen;
    this.psTwo = psTwo;
    this.tvDescription = tvDescription;
    this.stampsBox = stampsBox;
  }

  /**
   * The parent must be non-null because the root is added to it right after inflation. Inflating
   * against the parent without attaching lets it supply the root's layout params, and addView then
   * does the attaching.
   */
  public static LoyaltyCardBannerBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    View root = inflater.inflate(R.layout.loyalty_card_view_banner, parent, false);
    parent.addView(root);
    int id;
    // Each step stores the id before looking it up, so when a lookup returns null and breaks out
    // of the block, id still names that view. For example, if psFour and psTwo are both absent,
    // the exception reports psFour, because it is looked up first.
    missingId: {
      id = R.id.headerBox;
      ConstraintLayout headerBox = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
      if (headerBox == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(root, id);
      if (ivClose == null) {
        break missingId;
      }

      // The layout root itself serves as bannerContainer, so no lookup is needed. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout bannerContainer = (ConstraintLayout) root;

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

      // Arguments follow the ConstraintLayout/LoyaltyStampView constructor's order, not the lookup
      // order. bannerContainer fills both the root and bannerContainer slots.
      return new LoyaltyCardBannerBinding(bannerContainer, headerBox, ivClose, bannerContainer,
          psEight, psFive, psFour, psNine, psOne, psSeven, psSix, psTen, psThree, psTwo,
          stampsBox, tvDescription);
    }
    // getResourceName turns the numeric id into its full resource name for the exception text.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * The constructor inflate uses: ten LoyaltyStampView children, a GridLayout in stampsBox and a
   * TextView description.
   */
  public LoyaltyCardBannerBinding(ConstraintLayout root, ConstraintLayout headerBox,
      ImageView ivClose, ConstraintLayout bannerContainer, LoyaltyStampView psEight,
      LoyaltyStampView psFive, LoyaltyStampView psFour, LoyaltyStampView psNine,
      LoyaltyStampView psOne, LoyaltyStampView psSeven, LoyaltyStampView psSix,
      LoyaltyStampView psTen, LoyaltyStampView psThree, LoyaltyStampView psTwo,
      GridLayout stampsBox, TextView tvDescription) {
    this.root = root;
    this.headerBox = headerBox;
    this.ivClose = ivClose;
    this.bannerContainer = bannerContainer;
    this.psEight = psEight;
    this.psFive = psFive;
    this.psFour = psFour;
    this.psNine = psNine;
    this.psOne = psOne;
    this.psSeven = psSeven;
    this.psSix = psSix;
    this.psTen = psTen;
    this.psThree = psThree;
    this.psTwo = psTwo;
    this.stampsBox = stampsBox;
    this.tvDescription = tvDescription;
  }

  /**
   * Fills the fields from a CardView/RecyclerView-based layout; psFive takes a TGTGLoadingView and
   * psSeven a FilterState.
   */
  public LoyaltyCardBannerBinding(ConstraintLayout root, CardView headerBox,
      ConstraintLayout bannerContainer, LinearLayout psThree, LinearLayout psEight,
      TGTGLoadingView psFive, RecyclerView ivClose, RecyclerView psFour, RecyclerView psNine,
      ScrollView psOne, FilterState psSeven, TextView tvDescription, TextView psSix,
      TextView psTen, TextView psTwo, TextView stampsBox) {
    this.root = root;
    this.headerBox = headerBox;
    this.bannerContainer = bannerContainer;
    this.psThree = psThree;
    this.psEight = psEight;
    this.psFive = psFive;
    this.ivClose = ivClose;
    this.psFour = psFour;
    this.psNine = psNine;
    this.psOne = psOne;
    this.psSeven = psSeven;
    this.tvDescription = tvDescription;
    this.psSix = psSix;
    this.psTen = psTen;
    this.psTwo = psTwo;
    this.stampsBox = stampsBox;
  }

  /**
   * Fills the fields from a LinearLayout-rooted layout with a Slider in bannerContainer, a
   * ListView in psOne and an EditText in psTen.
   */
  public LoyaltyCardBannerBinding(LinearLayout psThree, LinearLayout root, LinearLayout headerBox,
      ImageView ivClose, Button psFour, TextView tvDescription, Slider bannerContainer,
      LinearLayout psEight, ImageView psFive, ListView psOne, TextView psSeven,
      ProgressBar psSix, EditText psTen, TextView psTwo, TextView stampsBox, Button psNine) {
    this.psThree = psThree;
    this.root = root;
    this.headerBox = headerBox;
    this.ivClose = ivClose;
    this.psFour = psFour;
    this.tvDescription = tvDescription;
    this.bannerContainer = bannerContainer;
    this.psEight = psEight;
    this.psFive = psFive;
    this.psOne = psOne;
    this.psSeven = psSeven;
    this.psSix = psSix;
    this.psTen = psTen;
    this.psTwo = psTwo;
    this.stampsBox = stampsBox;
    this.psNine = psNine;
  }

  /**
   * Fills the fields from a CoordinatorLayout-rooted layout with two LottieAnimationView children
   * and an OrderRedeemer in psNine.
   */
  public LoyaltyCardBannerBinding(CoordinatorLayout root, LottieAnimationView headerBox,
      LottieAnimationView bannerContainer, TextView tvDescription, LinearLayout psThree,
      ImageView ivClose, TextView psEight, CoordinatorLayout psFive, RelativeLayout psOne,
      OrderRedeemer psNine, TextView psSeven, Button psFour, LinearLayout psSix,
      TextView psTen, TextView psTwo, View stampsBox) {
    this.root = root;
    this.headerBox = headerBox;
    this.bannerContainer = bannerContainer;
    this.tvDescription = tvDescription;
    this.psThree = psThree;
    this.ivClose = ivClose;
    this.psEight = psEight;
    this.psFive = psFive;
    this.psOne = psOne;
    this.psNine = psNine;
    this.psSeven = psSeven;
    this.psFour = psFour;
    this.psSix = psSix;
    this.psTen = psTen;
    this.psTwo = psTwo;
    this.stampsBox = stampsBox;
  }

  /**
   * Fills the fields from a LinearLayoutCompat-rooted layout of Adyen checkout views, such as
   * BcmcView, BlikView and MBWayView, plus a CheckBox and a TextInputLayout.
   */
  public LoyaltyCardBannerBinding(LinearLayoutCompat root, BcmcView psEight, BlikView psFive,
      ImageView ivClose, Button psFour, Button psNine, RelativeLayout psOne,
      AdyenTextInputEditText psSeven, IdealSpinnerView psSix, MBWayView psTen,
      LinearLayoutCompat headerBox, TextView tvDescription, LinearLayout psThree,
      CheckBox psTwo, LinearLayoutCompat bannerContainer, TextInputLayout stampsBox) {
    this.root = root;
    this.psEight = psEight;
    this.psFive = psFive;
    this.ivClose = ivClose;
    this.psFour = psFour;
    this.psNine = psNine;
    this.psOne = psOne;
    this.psSeven = psSeven;
    this.psSix = psSix;
    this.psTen = psTen;
    this.headerBox = headerBox;
    this.tvDescription = tvDescription;
    this.psThree = psThree;
    this.psTwo = psTwo;
    this.bannerContainer = bannerContainer;
    this.stampsBox = stampsBox;
  }
}
