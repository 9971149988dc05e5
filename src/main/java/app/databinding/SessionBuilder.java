/*
 * One mutable class plays one of two roles, chosen by variant: it holds the views of one of
 * several layouts, as set by the view-taking constructors, or it collects the values of a
 * SessionData, copied from an existing session and turned back into one by build. The eleven
 * Object fields are shared by both roles, so a field's runtime type depends on the constructor
 * used, and the casts in getRoot and build assume the matching role. inflate inflates
 * opt_in_template, looks up its required children and returns the variant 3 holder.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import viewutil.ViewLookup;

import util.StringUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.R;
import com.app.tgtg.activities.locationpicker.LocationPickerOverlay;
import com.app.tgtg.activities.main.fragments.browse.map.BrowseMapOverlay;
import com.app.tgtg.activities.tabmepage.loyaltycard.LoyaltyCardView;

import report.AppData;
import report.DeviceData;
import report.EventList;
import report.OsData;
import report.SessionBase;
import report.SessionData;
import report.UserData;

public final class SessionBuilder {
  // 0-5: holder filled from a layout, 6: session data builder.
  public int variant;

  /**
   * In the session role, holds the required generator String; every view-role constructor stores a
   * ConstraintLayout here.
   */
  public Object root;

  /**
   * In the session role, holds the required identifier String.
   */
  public Object btnNegative;

  /**
   * In the session role, holds the optional endedAt Long.
   */
  public Object animation;

  /**
   * In the session role, holds the required crashed Boolean.
   */
  public Object btnClose;

  /**
   * In the session role, holds the required AppData.
   */
  public Object description;

  /**
   * In the session role, holds the optional UserData.
   */
  public Object header;

  /**
   * In the session role, holds the optional OsData.
   */
  public Object rootConstraintLayout;

  /**
   * In the session role, holds the optional DeviceData.
   */
  public Object graphics;

  /**
   * In the session role, holds the optional EventList.
   */
  public Object guideline2;

  /**
   * In the session role, holds the required generatorType Integer.
   */
  public Object screenImage;

  /**
   * In the session role, holds the required startedAt Long.
   */
  public Object btnPositive;

  /**
   * Starts empty in the session role, so calling build right away throws with all six required
   * names listed.
   */
  public SessionBuilder() {
    variant = 6;
  }

  public static SessionBuilder inflate(LayoutInflater inflater) {
    // Inflated without a parent, so the caller must attach the returned root view itself.
    View rootView = inflater.inflate(R.layout.opt_in_template, null, false);
    int id;
    // id is stored before each lookup so that a null result leaves it naming the missing view in
    // the exception below.
    missingId: {
      id = R.id.animation;
      LottieAnimationView animation = (LottieAnimationView) ViewLookup.findChild(rootView, id);
      if (animation == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageView btnClose = (ImageView) ViewLookup.findChild(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnNegative;
      Button btnNegative = (Button) ViewLookup.findChild(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btnPositive;
      Button btnPositive = (Button) ViewLookup.findChild(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      // The root is cast rather than looked up; the cast throws ClassCastException if the layout
      // root is not a ConstraintLayout.
      ConstraintLayout rootConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.description;
      TextView description = (TextView) ViewLookup.findChild(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.graphics;
      ConstraintLayout graphics = (ConstraintLayout) ViewLookup.findChild(rootView, id);
      if (graphics == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = (Guideline) ViewLookup.findChild(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = (TextView) ViewLookup.findChild(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.screenImage;
      ImageView screenImage = (ImageView) ViewLookup.findChild(rootView, id);
      if (screenImage == null) {
        break missingId;
      }

      // The root view is passed both as root and as rootConstraintLayout.
      return new SessionBuilder(rootConstraintLayout, animation, btnClose, btnNegative,
          btnPositive, rootConstraintLayout, description, graphics, guideline2, header, screenImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public final SessionData build() {
    String missing;
    // Builds a space-separated list of the missing required values; for example, with only
    // generator null, the message becomes "Missing required properties: generator". endedAt, user,
    // os, device and events are optional and may be null.
    if ((String) root == null) {
      missing = " generator";
    } else {
      missing = "";
    }
    if ((String) btnNegative == null) {
      missing = missing.concat(" identifier");
    }
    if ((Long) btnPositive == null) {
      missing = StringUtils.concat(missing, " startedAt");
    }
    if ((Boolean) btnClose == null) {
      missing = StringUtils.concat(missing, " crashed");
    }
    if ((AppData) description == null) {
      missing = StringUtils.concat(missing, " app");
    }
    if ((Integer) screenImage == null) {
      missing = StringUtils.concat(missing, " generatorType");
    }
    // An empty list means all six required values are present.
    if (!missing.isEmpty()) {
      throw new IllegalStateException("Missing required properties:".concat(missing));
    }
    // On a view-role instance, these casts throw ClassCastException for any field that holds a
    // view.
    return new SessionData((String) root, (String) btnNegative, (Long) btnPositive,
        (Long) animation, (Boolean) btnClose, (AppData) description, (UserData) header,
        (OsData) rootConstraintLayout, (DeviceData) graphics, (EventList) guideline2,
        (Integer) screenImage);
  }

  /**
   * Every branch casts root the same way, so variant does not change the result; in the session
   * role, root holds a String and the cast fails unless it is null.
   */
  public final ConstraintLayout getRoot() {
    switch (variant) {
      case 0:
        return (ConstraintLayout) root;
      case 2:
        return (ConstraintLayout) root;
      default:
        return (ConstraintLayout) root;
    }
  }

  public SessionBuilder(SessionBase base) {
    variant = 6;
    // The cast throws ClassCastException if base is not a SessionData; each value goes into the
    // field that build later reads it from.
    SessionData session = (SessionData) base;
    root = session.generator;
    btnNegative = session.identifier;
    btnPositive = session.startedAt;
    animation = session.endedAt;
    btnClose = session.crashed;
    description = session.app;
    header = session.user;
    rootConstraintLayout = session.os;
    graphics = session.device;
    guideline2 = session.events;
    screenImage = session.generatorType;
  }

  /**
   * Variant 5 holds a layout made of ConstraintLayout, ImageView and TextView children.
   */
  public SessionBuilder(ConstraintLayout root, ConstraintLayout btnNegative,
      ConstraintLayout btnPositive, ConstraintLayout animation, ImageView btnClose,
      ImageView graphics, TextView description, TextView header, TextView rootConstraintLayout,
      TextView guideline2, ConstraintLayout screenImage) {
    variant = 5;
    this.root = root;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.animation = animation;
    this.btnClose = btnClose;
    this.graphics = graphics;
    this.description = description;
    this.header = header;
    this.rootConstraintLayout = rootConstraintLayout;
    this.guideline2 = guideline2;
    this.screenImage = screenImage;
  }

  /**
   * Variant 3, the holder that inflate returns for opt_in_template.
   */
  public SessionBuilder(ConstraintLayout root, LottieAnimationView animation, ImageView btnClose,
      Button btnNegative, Button btnPositive, ConstraintLayout rootConstraintLayout,
      TextView description, ConstraintLayout graphics, Guideline guideline2, TextView header,
      ImageView screenImage) {
    variant = 3;
    this.root = root;
    this.animation = animation;
    this.btnClose = btnClose;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.rootConstraintLayout = rootConstraintLayout;
    this.description = description;
    this.graphics = graphics;
    this.guideline2 = guideline2;
    this.header = header;
    this.screenImage = screenImage;
  }

  /**
   * Variant 4 holds a CoordinatorLayout-based layout with a RecyclerView.
   */
  public SessionBuilder(CoordinatorLayout btnNegative, View btnPositive, TextView description,
      TextView header, ImageView animation, LinearLayout graphics, ImageView btnClose,
      RecyclerView guideline2, TextView rootConstraintLayout, TextView screenImage,
      ConstraintLayout root) {
    variant = 4;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.description = description;
    this.header = header;
    this.animation = animation;
    this.graphics = graphics;
    this.btnClose = btnClose;
    this.guideline2 = guideline2;
    this.rootConstraintLayout = rootConstraintLayout;
    this.screenImage = screenImage;
    this.root = root;
  }

  /**
   * Variant 0 holds a layout containing a BrowseMapOverlay.
   */
  public SessionBuilder(ConstraintLayout root, Button btnNegative, FrameLayout animation,
      BrowseMapOverlay btnClose, TextView description, TextView header,
      TextView rootConstraintLayout, LinearLayout graphics, RecyclerView guideline2,
      RelativeLayout screenImage, Button btnPositive) {
    variant = 0;
    this.root = root;
    this.btnNegative = btnNegative;
    this.animation = animation;
    this.btnClose = btnClose;
    this.description = description;
    this.header = header;
    this.rootConstraintLayout = rootConstraintLayout;
    this.graphics = graphics;
    this.guideline2 = guideline2;
    this.screenImage = screenImage;
    this.btnPositive = btnPositive;
  }

  /**
   * Variant 2 holds a layout containing a LoyaltyCardView and two LottieAnimationView children.
   */
  public SessionBuilder(ConstraintLayout root, Button btnNegative, LoyaltyCardView btnPositive,
      FrameLayout animation, FrameLayout btnClose, ImageView graphics,
      LottieAnimationView guideline2, LottieAnimationView screenImage, TextView description,
      TextView header, TextView rootConstraintLayout) {
    variant = 2;
    this.root = root;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.animation = animation;
    this.btnClose = btnClose;
    this.graphics = graphics;
    this.guideline2 = guideline2;
    this.screenImage = screenImage;
    this.description = description;
    this.header = header;
    this.rootConstraintLayout = rootConstraintLayout;
  }

  /**
   * Variant 1 holds a layout containing a LocationPickerOverlay; header stores a nested
   * LoyaltyCardBannerBinding rather than a view.
   */
  public SessionBuilder(CoordinatorLayout btnNegative, ImageButton btnPositive,
      LocationPickerOverlay btnClose, LoyaltyCardBannerBinding header, FrameLayout animation,
      ImageView rootConstraintLayout, ConstraintLayout root, CoordinatorLayout graphics,
      ImageView guideline2, TextView description, RelativeLayout screenImage) {
    variant = 1;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.btnClose = btnClose;
    this.header = header;
    this.animation = animation;
    this.rootConstraintLayout = rootConstraintLayout;
    this.root = root;
    this.graphics = graphics;
    this.guideline2 = guideline2;
    this.description = description;
    this.screenImage = screenImage;
  }

  /**
   * The int argument is ignored; this behaves exactly like the SessionBase constructor.
   */
  public SessionBuilder(SessionBase base, int ignored) {
    this(base);
  }
}
