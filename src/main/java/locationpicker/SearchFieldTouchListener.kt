/*
 * Makes the search field's right-hand compound drawable act as a clear button. A touch-up that
 * lands within that icon's width from the field's right edge clears the search adapter and the
 * field, then tells the view fragment the search was cleared. Every other touch returns false so
 * normal handling continues.
 */
package locationpicker

import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import app.databinding.LoyaltyCardBannerBinding

class SearchFieldTouchListener(
  private val binding: LoyaltyCardBannerBinding,
  private val fragment: LocationPickerView
) : View.OnTouchListener {
  override fun onTouch(v: View?, event: MotionEvent): Boolean {
    val binding = binding
    val fragment = fragment
    v?.performClick()
    val action = event.getAction()
    when (action) {
      MotionEvent.ACTION_UP -> {
        if ((binding.psTen as EditText).getCompoundDrawables()[DRAWABLE_RIGHT] ==
            null)
            return false
        // Example: with right at 1000 px and an icon 60 px wide, a raw X of 940 or more counts as
        // a tap on the icon.
        if (event.getRawX() >= ((binding.psTen as EditText).getRight() -
                (binding.psTen as EditText).getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
          fragment.searchAdapter?.clear()
          fragment.clearSearchField()
          fragment.viewFragment.onSearchCleared()
          return true
        }
      }
    }
    return false
  }

  private companion object {
    /**
     * getCompoundDrawables returns left, top, right and bottom in that order, so index 2 is the
     * right slot.
     */
    private val DRAWABLE_RIGHT = 2
  }
}
