package app.discover

import analytics.ImpressionEvent
import android.content.Intent
import android.view.View
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.model.remote.item.response.Item
import vc.ButtonAction

/**
 * The search results' callbacks, picked by [kind]: 0 an impression to track, 1 a failed search
 * (the error view), 2 the empty state, 3 a refresh (the list starts again), 4 a result to open.
 */
class SearchCallback(val fragment: SearchFragment, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> fragment.browseViewModel.impressionTracker.addImpression(value as ImpressionEvent)
            1 -> SearchFragment.showError(fragment, value as ButtonAction)
            // The message row for no results comes with the (empty) first page; here the list is
            // shown in place of an earlier error.
            2 -> if (value == true) {
                val binding = fragment._binding ?: return
                binding.errorView.visibility = View.GONE
                binding.rvListItems.visibility = View.VISIBLE
                binding.topBar.visibility = View.VISIBLE
            }
            3 -> fragment.resetList()
            4 -> {
                val item = value as Item
                fragment.startActivity(
                    Intent(fragment.requireContext(), ItemViewActivity::class.java)
                        .putExtra("item_id", item.information.itemId)
                        .putExtra("openedFrom", "Screen_Discover")
                )
            }
        }
    }
}
