package backpress

import androidx.activity.OnBackPressedCallback
import com.app.tgtg.R
import app.discover.FragmentDiscover
import com.app.tgtg.activities.itemview.ItemViewActivity

/**
 * The back handling of a screen, picked by [kind]: 9 is the item page, which closes with its slide-out; 15 is the
 * discover page, where back closes an open search and otherwise passes on to the activity's next handler.
 */
class BackPressedCallback(val kind: Int, val target: Any) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        when (kind) {
            9 -> (target as ItemViewActivity).run {
                finish()
                overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
            }
            15 -> (target as FragmentDiscover).run {
                if (searchPending) {
                    searchPending = false
                    toggleSearchPanel(false)
                } else {
                    isEnabled = false
                    activity?.onBackPressedDispatcher?.onBackPressed()
                    isEnabled = true
                }
            }
        }
    }
}
