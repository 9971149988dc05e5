/*
 * Data-binding implementation for a layout with two included data-binding pages and one included
 * plain view-binding layout. The static tables tell mapBindings which slot each include and each
 * id-bearing view lands in, and the constructor casts those slots into the base class. Pending
 * work is tracked in the dirtyFlags bitmask under the object lock. executeBindings clears the mask
 * and forwards to both pages, and onFieldChange sets a bit when either page reports a whole-object
 * change.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

import bindings.FeedbackBinding;
import androidx.databinding.ViewDataBinding;

public final class NpsRatingBinding extends NpsRatingBindingBase {
  public static final IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static {
    // 8 is the total slot count, the same value passed to mapBindings below.
    sIncludes = new IncludedLayouts(8);
    String[] includes = new String[2];
    int[] lfileIndices = {3, 4,};
    includes[0] = "nps_rating_page_rating";
    includes[1] = "nps_rating_page_thanks";
    int[] layoutIds = new int[2];
    layoutIds[0] = R.layout.nps_rating_page_rating;
    layoutIds[1] = R.layout.nps_rating_page_thanks;
    // Registers the includes found under slot 1, the FrameLayout page container; the two included
    // layouts are placed in slots 3 and 4, which the constructor casts to RatingButtonsBinding and
    // ViewOnlyBinding.
    sIncludes.setIncludes(1, includes, lfileIndices, layoutIds);
    sViewsWithIds = new SparseIntArray();
    // feedback_include is listed as a plain id in slot 2, so mapBindings yields only its root View
    // and bindFeedback wraps it; the other ids take slots 5 to 7.
    sViewsWithIds.put(R.id.feedback_include, 2);
    sViewsWithIds.put(R.id.ivBack, 5);
    sViewsWithIds.put(R.id.itemNameTv, 6);
    sViewsWithIds.put(R.id.ivClose, 7);
  }

  /**
   * Starts with every bit set, so hasPendingBindings reports true until the first executeBindings.
   */
  public long dirtyFlags = -1L;

  public NpsRatingBinding(View root) {
    // No binding component is passed, and the slot array is sized to the same 8 slots as
    // sIncludes.
    this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 8, sIncludes, sViewsWithIds));
  }

  /**
   * Arguments follow the base constructor's order, not slot order; for example, slot 6 is passed
   * before slot 5.
   */
  private NpsRatingBinding(View root, Object[] bindings) {
    super(null, root, (ConstraintLayout) bindings[0], (FrameLayout) bindings[1], 
          bindFeedback(bindings[2]), (TextView) bindings[6], (ImageView) bindings[5], 
          (ImageView) bindings[7], (RatingButtonsBinding) bindings[3], (ViewOnlyBinding) bindings[4]);
    // Clears the tags these two views carried for mapBindings.
    rootLayout.setTag(null);
    pageContainer.setTag(null);
    // setContainedBinding links each page to this binding when the include was found.
    if (ratingPage != null) {
      setContainedBinding(ratingPage);
    }
    if (thanksPage != null) {
      setContainedBinding(thanksPage);
    }
    // Tagging the root with this object lets the binding be retrieved from the view later.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  // Binds the included feedback layout; a missing include yields null.
  private static FeedbackBinding bindFeedback(Object included) {
    if (included == null) {
      return null;
    }
    View feedbackRoot = (View) included;
    int id;
    // id is set before every lookup so that a null result leaves it naming the missing view in the
    // exception; lookups run in the order btnSubmit, etFeedback, tittleTv.
    missingId: {
      id = R.id.btnSubmit;
      TextView btnSubmit = (TextView) ViewBindings.findChildViewById(feedbackRoot, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.etFeedback;
      EditText etFeedback = (EditText) ViewBindings.findChildViewById(feedbackRoot, id);
      if (etFeedback == null) {
        break missingId;
      }

      id = R.id.tittleTv;
      TextView tittleTv = (TextView) ViewBindings.findChildViewById(feedbackRoot, id);
      if (tittleTv == null) {
        break missingId;
      }

      // The include root is cast to ConstraintLayout and becomes the root of the FeedbackBinding.
      return new FeedbackBinding((ConstraintLayout) feedbackRoot, btnSubmit, etFeedback, tittleTv);
    }
    String missingId = feedbackRoot.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        // Flags are cleared under the lock before the pages execute, so a change reported during
        // their execution sets a fresh bit instead of being lost.
        dirtyFlags = 0L;
    }
    executeBindingsOn(ratingPage);
    executeBindingsOn(thanksPage);
  }

  @Override
  public final boolean hasPendingBindings() {
    // Reports pending work if this binding has dirty bits, or otherwise if either page still has
    // its own.
    synchronized(this) {
        if (dirtyFlags != 0L) {
            return true;
        }
    }
    if (ratingPage.hasPendingBindings()) {
        return true;
    }
    if (thanksPage.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Flag 2 marks a full rebind. Both includes are invalidated as well before requestRebind is called.
        dirtyFlags = 0x4L;
    }
    ratingPage.invalidateAll();
    thanksPage.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    boolean changed = false;
    // localFieldId 0 is the thanks page and 1 the rating page; any other id is ignored. Only
    // fieldId 0 marks a change; for example, localFieldId 1 with fieldId 0 sets bit 0x2 and
    // returns true, while fieldId 3 returns false.
    if (localFieldId != 0) {
      if (localFieldId != 1) {
        return false;
      }
      RatingButtonsBinding ratingButtons = (RatingButtonsBinding) object;
      return onRatingPageChanged(fieldId);
    }
    ViewOnlyBinding thanks = (ViewOnlyBinding) object;
    if (fieldId == 0) {
      synchronized(this) {
              dirtyFlags |= 0x1L;
              changed = true;
      }
    }
    return changed;
  }

  public final boolean onRatingPageChanged(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              dirtyFlags |= 0x2L;
              return true;
      }
    }
    return false;
  }
  /* flag mapping
      flag 0 (0x1L): ViewOnlyBinding include
      flag 1 (0x2L): RatingButtonsBinding include
      flag 2 (0x4L): null
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The layout declares no variables, so every id is rejected.
    return false;
  }
}
