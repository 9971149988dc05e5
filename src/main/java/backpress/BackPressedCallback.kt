package backpress

import androidx.activity.OnBackPressedCallback
import com.app.tgtg.R
import com.app.tgtg.activities.itemview.ItemViewActivity

/** The back handling of a screen, picked by [kind]: 9 is the item page, which closes with its slide-out. */
class BackPressedCallback(val kind: Int, val target: Any) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        when (kind) {
            9 -> (target as ItemViewActivity).run {
                finish()
                overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
            }
        }
    }
}
