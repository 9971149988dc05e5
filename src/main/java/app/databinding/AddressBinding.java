package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.app.tgtg.customview.BottomFadingScrollView;

/**
 * View binding of the post-purchase popup (layout main_popup_post_purchase) that MainPopupBinding
 * includes as postPurchasePopup and binds by hand: a title, a scrolling box with a top, a middle
 * and a bottom text with their icons, the close icon and the pointer triangle.
 */
public final class AddressBinding implements ViewBinding {
  public final ConstraintLayout rootView;
  public final ConstraintLayout clPostPurchasePopup;
  public final ImageView ivBottomIcon;
  public final ImageView ivClose;
  public final ImageView ivMnuIcon;
  public final ImageView ivTopIcon;
  public final ImageView ivTriangle;
  public final BottomFadingScrollView svPopupBox;
  public final TextView tvBottomText;
  public final TextView tvMnuText;
  public final TextView tvPopupTitle;
  public final TextView tvTopText;

  public AddressBinding(ConstraintLayout rootView, ConstraintLayout clPostPurchasePopup,
      ImageView ivBottomIcon, ImageView ivClose, ImageView ivMnuIcon, ImageView ivTopIcon,
      ImageView ivTriangle, BottomFadingScrollView svPopupBox, TextView tvBottomText,
      TextView tvMnuText, TextView tvPopupTitle, TextView tvTopText) {
    this.rootView = rootView;
    this.clPostPurchasePopup = clPostPurchasePopup;
    this.ivBottomIcon = ivBottomIcon;
    this.ivClose = ivClose;
    this.ivMnuIcon = ivMnuIcon;
    this.ivTopIcon = ivTopIcon;
    this.ivTriangle = ivTriangle;
    this.svPopupBox = svPopupBox;
    this.tvBottomText = tvBottomText;
    this.tvMnuText = tvMnuText;
    this.tvPopupTitle = tvPopupTitle;
    this.tvTopText = tvTopText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
