/*
 * Handles one global-layout callback, choosing the work by mode and casting the held view group to
 * the type that mode needs. Mode 0 passes a stamp button's bottom plus 12 dp to the bottom sheet
 * behavior's E, once per request. Mode 1 reports when the action view has moved below its recorded
 * start. Mode 2 works out keyboard visibility from the visible display frame and fires show or
 * hide only when that state changes. Other modes call I() on an AndroidComposeView. The caller
 * must pass a view of the matching type, or the cast throws.
 */
package locationpicker

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.ImageView
import androidx.compose.ui.platform.AndroidComposeView
import app.databinding.LoyaltyCardBannerBinding
import util.AppUtils

class GlobalLayoutListener(
    private val fragment: ViewGroup,
    private val mode: Int
) : ViewTreeObserver.OnGlobalLayoutListener {
  override fun onGlobalLayout() {
    val mode = mode
    when (mode) {
      0 -> {
        val fragment = fragment as LocationPickerView
        if (fragment.shouldUpdatePeekHeight) {
          // Clearing the flag first makes this a one-shot step: later layout passes skip it until
          // the view sets the flag again.
          fragment.shouldUpdatePeekHeight = false
          val binding = fragment.binding
          // When stampFour is gone, the offset is taken from stampNine's bottom instead; either
          // way dpToPx(12) is added.
          val isListSmaller =
              ((binding.titleView as LoyaltyCardBannerBinding).stampFour as Button).getVisibility() ==
                  View.GONE
          if (isListSmaller) {
            val behavior = fragment.bottomSheetBehavior
            if (behavior != null)
                behavior.E(
                    ((binding.titleView as LoyaltyCardBannerBinding).stampNine as Button).getBottom() +
                        AppUtils.dpToPx(12)
                )
          } else {
            val behavior = fragment.bottomSheetBehavior
            if (behavior != null)
                behavior.E(
                    ((binding.titleView as LoyaltyCardBannerBinding).stampFour as Button).getBottom() +
                        AppUtils.dpToPx(12)
                )
          }
        }
      }
      1 -> {
        val fragment = fragment as LocationPickerView
        // Zero on either side is skipped, so onActionViewMoved fires only for a real downward
        // shift from a recorded start position.
        if ((fragment.binding.actionView as ImageView).getY() > fragment.initialActionViewY &&
            (fragment.binding.actionView as ImageView).getY() != 0f &&
            fragment.initialActionViewY != 0f
        ) {
          fragment.onActionViewMoved()
        }
      }
      2 -> {
        val fragment = fragment as LocationPickerView
        val r = Rect()
        fragment.getRootView().getWindowVisibleDisplayFrame(r)
        val rootViewHeight = fragment.getRootView().getRootView().getHeight()
        // Keypad height is the part of the root view below the visible frame; for example, a 2000
        // px root with frame bottom 1200 gives 800, above the 300 px (15%) threshold, so the
        // keyboard counts as shown.
        val keypadHeight = rootViewHeight - r.bottom
        val isKeyboardShown = keypadHeight > rootViewHeight * 0.15
        if (isKeyboardShown) {
          // Checking isKeyboardVisible first means each callback fires only on a change, even
          // though layout passes repeat often.
          if (!fragment.isKeyboardVisible) {
            fragment.onKeyboardShown()
            fragment.isKeyboardVisible = true
          }
        } else {
          if (fragment.isKeyboardVisible) {
            fragment.onKeyboardHidden()
            fragment.isKeyboardVisible = false
          }
        }
      }
      else -> {
        val view = fragment as AndroidComposeView
        view.I()
      }
    }
  }
}
