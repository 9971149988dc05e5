/*
 * Opens the sort sheet labelled with the sort text currently shown and remembers the filter's sort
 * option from before. When the sheet is destroyed, it restarts the result list only if the option
 * changed and the fragment still has its views.
 */
package app.discover

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.browse.SortBottomSheet

/** The search results' sort box: the sort sheet; a new sort order starts the list again. */
class SortBoxClickListener(val fragment: SearchFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val filter = fragment.filtersViewModel.filterRepository.filterState
        val before = filter.sortOption
        val sheet = SortBottomSheet(fragment._binding!!.tvSortType.text.toString())
        sheet.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY && fragment._binding != null && filter.sortOption != before) {
                fragment.resetList()
            }
        })
        sheet.show(fragment.requireActivity().supportFragmentManager, "SortBottomSheet")
    }
}
