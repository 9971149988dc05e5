/*
 * Inflates the delivery order overview and resolves its twenty fields by id on the LinearLayout
 * root: the back button, the parcel and delivery details, the contact and address block, the
 * payment methods container, the price and three buttons. Every lookup happens once, in the
 * constructor. Views added under the root later are not picked up, and a missing id leaves its
 * field null.
 */
package com.app.tgtg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.checkout.overview.PreferredBuyButton;
import com.app.tgtg.R;

/** View binding of layout checkout_order_overview (the delivery order overview). */
public final class CheckoutOrderOverviewBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final ImageView ibBack;
  public final TextView parcelTitle;
  public final TextView descriptionInfo;
  public final TextView quantityInfo;
  public final TextView timeField;
  public final TextView deliveryDetails;
  /**
   * Typed as plain View, like adressEditBtn, so any view type in the layout fits. Only View
   * methods such as click listeners are available without a cast.
   */
  public final View infoEditBtn;
  public final TextView nameTv;
  public final TextView streetName;
  public final TextView streetNameTwo;
  public final TextView city;
  public final TextView emailInfo;
  public final ImageView phoneIcon;
  public final TextView phoneInfo;
  public final View adressEditBtn;
  /**
   * Only the container is bound here; any children it holds are not exposed as fields.
   */
  public final LinearLayout llPaymentMethods;
  public final TextView priceLabel;
  public final Button btnBuy;
  /**
   * This field has a custom type, so the layout's view with this id must be a PreferredBuyButton.
   * Otherwise the assignment in the constructor throws ClassCastException.
   */
  public final PreferredBuyButton btnPrefBuy;
  public final Button btnPaymentOther;

  private CheckoutOrderOverviewBinding(LinearLayout rootView) {
    this.rootView = rootView;
    this.ibBack = rootView.findViewById(R.id.ibBack);
    this.parcelTitle = rootView.findViewById(R.id.parcelTitle);
    this.descriptionInfo = rootView.findViewById(R.id.descriptionInfo);
    this.quantityInfo = rootView.findViewById(R.id.quantityInfo);
    this.timeField = rootView.findViewById(R.id.timeField);
    this.deliveryDetails = rootView.findViewById(R.id.deliveryDetails);
    this.infoEditBtn = rootView.findViewById(R.id.infoEditBtn);
    this.nameTv = rootView.findViewById(R.id.nameTv);
    this.streetName = rootView.findViewById(R.id.streetName);
    this.streetNameTwo = rootView.findViewById(R.id.streetNameTwo);
    this.city = rootView.findViewById(R.id.city);
    this.emailInfo = rootView.findViewById(R.id.emailInfo);
    this.phoneIcon = rootView.findViewById(R.id.phoneIcon);
    this.phoneInfo = rootView.findViewById(R.id.phoneInfo);
    this.adressEditBtn = rootView.findViewById(R.id.adressEditBtn);
    this.llPaymentMethods = rootView.findViewById(R.id.llPaymentMethods);
    this.priceLabel = rootView.findViewById(R.id.priceLabel);
    this.btnBuy = rootView.findViewById(R.id.btnBuy);
    this.btnPrefBuy = rootView.findViewById(R.id.btnPrefBuy);
    this.btnPaymentOther = rootView.findViewById(R.id.btnPaymentOther);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The inflated root is returned, not the parent, because inflation itself never attaches. When
   * attachToParent is true the parent must be non-null, and the root becomes its last child.
   */
  public static CheckoutOrderOverviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The layout's root must be a LinearLayout for the cast below to succeed.
    View root = inflater.inflate(R.layout.checkout_order_overview, parent, false);
    if (attachToParent) parent.addView(root);
    return new CheckoutOrderOverviewBinding((LinearLayout) root);
  }
}
