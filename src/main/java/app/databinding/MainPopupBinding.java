/*
 * Binds a DrawerLayout-rooted layout of sixteen slots and builds two nested bindings by hand. The
 * public constructor runs mapBindings. The private one calls bindTooltip and bindTimedTooltip on
 * the same slot array while building the arguments for BasePopupBinding, then clears the tags on
 * slots 0 and 1 and stores itself on the view. Each helper returns null for an empty slot and
 * otherwise throws NullPointerException naming the first missing child. The binding has no
 * variables or observed fields, so its dirty state is a single pending flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.R;
import com.app.tgtg.customview.AlertBanner;
import com.app.tgtg.customview.BottomFadingScrollView;
import com.app.tgtg.customview.MessageBarView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

public final class MainPopupBinding extends BasePopupBinding {
  public static final SparseIntArray VIEW_IDS;

  static {
    // Slots 0 and 1 have no entry here; the constructor reads them as a DrawerLayout and a
    // ConstraintLayout. The largest index is 15, which is why mapBindings is given 16 slots.
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(R.id.postPurchasePopup, 2);
    VIEW_IDS.put(R.id.timedTooltip, 3);
    VIEW_IDS.put(R.id.coordinator_layout, 4);
    VIEW_IDS.put(R.id.content_frame, 5);
    VIEW_IDS.put(R.id.topView, 6);
    VIEW_IDS.put(R.id.backgroundView, 7);
    VIEW_IDS.put(R.id.alertBanner, 8);
    VIEW_IDS.put(R.id.tooltipContainer, 9);
    VIEW_IDS.put(R.id.bottomNavigationBar, 10);
    VIEW_IDS.put(R.id.messageBar, 11);
    VIEW_IDS.put(R.id.loaderContainer, 12);
    VIEW_IDS.put(R.id.loaderAnimation, 13);
    VIEW_IDS.put(R.id.guideline2, 14);
    VIEW_IDS.put(R.id.navigationDrawer, 15);
  }

  /**
   * -1 sets every bit, but the constructor's invalidateAll runs after this initializer and
   * replaces it with 1.
   */
  public long dirtyFlags = -1;

  public MainPopupBinding(View view) {
    // 16 slots cover indexes 0 through 15, the largest being navigationDrawer in VIEW_IDS.
    this(view, ViewDataBinding.mapBindings(null, view, 16, null, VIEW_IDS));
  }

  /**
   * Both helpers run as argument expressions to super, before any instance field exists. That is
   * why they are static and read the slot array directly.
   */
  private MainPopupBinding(View view, Object[] views) {
    // loaderContainer goes into the base class's constraintLayout parameter. backgroundView,
    // coordinatorLayout, guideline2 and loaderAnimation are not kept.
    super(null, view, (AlertBanner) views[8], (BottomNavigationView) views[10], (FrameLayout) views[5], (DrawerLayout) views[0], (ConstraintLayout) views[12], (MessageBarView) views[11], (NavigationView) views[15], bindTooltip(views), bindTimedTooltip(views), (FrameLayout) views[9], (View) views[6]);
    this.drawerLayout.setTag(null);
    ((ConstraintLayout) views[1]).setTag(null);
    // Stores this binding on the view under R.id.dataBinding, so code holding only the view can
    // look the binding up.
    view.setTag(R.id.dataBinding, this);
    this.invalidateAll();
  }

  /** The include at slot 2 (postPurchasePopup) bound by hand, or null when it is absent. */
  private static AddressBinding bindTooltip(Object[] views) {
    AddressBinding tooltipBinding;
    {
      // Null means mapBindings found no view for this slot; the helper then skips the include
      // rather than failing.
      final Object addressView = views[2];
      TextView tvTopText;
      TextView tvPopupTitle;
      TextView tvMnuText;
      TextView tvBottomText;
      BottomFadingScrollView svPopupBox;
      ImageView ivTriangle;
      ImageView ivTopIcon;
      ImageView ivMnuIcon;
      ImageView ivClose;
      ImageView ivBottomIcon;
      if (addressView != null) {
        View root1 = (View) addressView;
        // The include's root must be a ConstraintLayout; any other type throws ClassCastException
        // here, before a child is looked up.
        ConstraintLayout root = (ConstraintLayout) root1;
        // Children are checked in a fixed alphabetical order and the first missing one throws at
        // once, so the message names only that id, starting with ivBottomIcon.
        ivBottomIcon = (ImageView) ViewBindings.findChildViewById(root1, R.id.ivBottomIcon);
        if (ivBottomIcon == null) {
          final int missingId = R.id.ivBottomIcon;
          // getResourceName turns the numeric id into its package:type/entry name, so the message
          // shows a readable id rather than a number.
          final String resourceName = root1.getResources().getResourceName(missingId);
          // Throwing instead of returning null means a present include with an incomplete layout
          // stops construction of MainPopupBinding entirely.
          throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        ivClose = (ImageView) ViewBindings.findChildViewById(root1, R.id.ivClose);
        if (ivClose == null) {
          final int missingId = R.id.ivClose;
          final String resourceName = root1.getResources().getResourceName(missingId);
          throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        ivMnuIcon = (ImageView) ViewBindings.findChildViewById(root1, R.id.ivMnuIcon);
        if (ivMnuIcon == null) {
          final int missingId = R.id.ivMnuIcon;
          final String resourceName = root1.getResources().getResourceName(missingId);
          throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        ivTopIcon = (ImageView) ViewBindings.findChildViewById(root1, R.id.ivTopIcon);
        if (ivTopIcon == null) {
          final int missingId = R.id.ivTopIcon;
          final String resourceName = root1.getResources().getResourceName(missingId);
          throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        ivTriangle = (ImageView) ViewBindings.findChildViewById(root1, R.id.ivTriangle);
        if (ivTriangle == null) {
          final int missingId = R.id.ivTriangle;
          final String resourceName = root1.getResources().getResourceName(missingId);
          throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        svPopupBox = (BottomFadingScrollView) ViewBindings.findChildViewById(root1, R.id.svPopupBox);
        if (svPopupBox == null) {
          final int missingId = R.id.svPopupBox;
          final String resourceName = root1.getResources().getResourceName(missingId);
          throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        tvBottomText = (TextView) ViewBindings.findChildViewById(root1, R.id.tvBottomText);
        if (tvBottomText == null) {
          final int missingId = R.id.tvBottomText;
          final String resourceName = root1.getResources().getResourceName(missingId);
          throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        tvMnuText = (TextView) ViewBindings.findChildViewById(root1, R.id.tvMnuText);
        if (tvMnuText == null) {
          final int missingId = R.id.tvMnuText;
          final String resourceName = root1.getResources().getResourceName(missingId);
          throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        tvPopupTitle = (TextView) ViewBindings.findChildViewById(root1, R.id.tvPopupTitle);
        if (tvPopupTitle == null) {
          final int missingId = R.id.tvPopupTitle;
          final String resourceName = root1.getResources().getResourceName(missingId);
          throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        tvTopText = (TextView) ViewBindings.findChildViewById(root1, R.id.tvTopText);
        if (tvTopText == null) {
          final int missingId = R.id.tvTopText;
          final String resourceName = root1.getResources().getResourceName(missingId);
          throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The root goes in twice, then the ten children in the same alphabetical order as the
        // lookups. That order must line up with AddressBinding's constructor parameters.
        tooltipBinding = new AddressBinding(root, root, ivBottomIcon, ivClose, ivMnuIcon, ivTopIcon, ivTriangle, svPopupBox, tvBottomText, tvMnuText, tvPopupTitle, tvTopText);
      } else {
        // Leaves the base's tooltipBinding field null when the include is absent.
        tooltipBinding = null;
      }
    }
    return tooltipBinding;
  }

  /** The include at slot 3 (timedTooltip) bound by hand, or null when it is absent. */
  private static MainPopupTimedTooltipBinding bindTimedTooltip(Object[] views) {
    MainPopupTimedTooltipBinding timedTooltipBinding;
    {
      // Same pattern as bindTooltip: an empty slot gives null, otherwise five required children
      // are checked one by one.
      final Object timedTooltipView = views[3];
      View dialogPointerView;
      ConstraintLayout mainBackground;
      TextView timedTooltipTV;
      ConstraintLayout tooltip;
      ConstraintLayout root;
      Guideline tooltipGuideline;
      if (timedTooltipView != null) {
        View root1 = (View) timedTooltipView;
        // dialogPointerView is kept as a plain View, so its lookup needs no cast.
        dialogPointerView = ViewBindings.findChildViewById(root1, R.id.dialogPointerView);
        if (dialogPointerView == null) {
          final int missingId = R.id.dialogPointerView;
          final String resourceName = root1.getResources().getResourceName(missingId);
          throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        mainBackground = (ConstraintLayout) ViewBindings.findChildViewById(root1, R.id.mainBackground);
        if (mainBackground == null) {
          final int missingId = R.id.mainBackground;
          final String resourceName = root1.getResources().getResourceName(missingId);
          throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        timedTooltipTV = (TextView) ViewBindings.findChildViewById(root1, R.id.timedTooltipTV);
        if (timedTooltipTV == null) {
          final int missingId = R.id.timedTooltipTV;
          final String resourceName = root1.getResources().getResourceName(missingId);
          throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        tooltip = (ConstraintLayout) ViewBindings.findChildViewById(root1, R.id.tooltip);
        if (tooltip == null) {
          final int missingId = R.id.tooltip;
          final String resourceName = root1.getResources().getResourceName(missingId);
          throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The root is cast only after four child lookups, so a missing child is reported before a
        // root of the wrong type would be.
        root = (ConstraintLayout) root1;
        tooltipGuideline = (Guideline) ViewBindings.findChildViewById(root1, R.id.tooltipGuideline);
        if (tooltipGuideline == null) {
          final int missingId = R.id.tooltipGuideline;
          final String resourceName = root1.getResources().getResourceName(missingId);
          throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // root fills two argument positions, first and sixth, and the children keep their lookup
        // order.
        timedTooltipBinding = new MainPopupTimedTooltipBinding(root, dialogPointerView, mainBackground, timedTooltipTV, tooltip, root, tooltipGuideline);
      } else {
        timedTooltipBinding = null;
      }
    }
    return timedTooltipBinding;
  }

  /**
   * Only clears dirtyFlags under the lock. No view is written, so a rebind has no visible effect.
   */
  @Override
  public final void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0;
    }
  }

  /**
   * The flag is read under the same lock that writes it. It is 1 right after construction and 0
   * once executeBindings has run.
   */
  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) return true;
    }
    return false;
  }

  /**
   * Sets the flag under the lock, then calls requestRebind after the lock is released.
   */
  @Override
  public final void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 1;
    }
    requestRebind();
  }

  /**
   * Always false, because no local field is observed here.
   */
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Rejects every variable id; a false result tells the caller the id is unknown to this binding.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
