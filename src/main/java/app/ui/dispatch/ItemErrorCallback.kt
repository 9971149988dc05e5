package app.ui.dispatch

import android.widget.Toast
import com.app.tgtg.R
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.itemview.ItemViewViewModel

/** The item page's error observer ([caseId] 14): a failed load or favourite change is told with a toast. */
class ItemErrorCallback(val activity: ItemViewActivity, val caseId: Int, val viewModel: ItemViewViewModel) : (Any?) -> Unit {
    override fun invoke(error: Any?) {
        if (error == null) return
        val message = if (error is Boolean) R.string.item_view_favourite_error else R.string.generic_err_undefined_error
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }
}
