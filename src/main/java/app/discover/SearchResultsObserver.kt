package app.discover

import android.view.View
import app.browse.item.SearchResultItem
import app.discover.adapter.AdapterItem
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item
import kotlin.jvm.internal.Ref

/**
 * A page of search results into [fragment]'s list (the merged dispatcher's search branch, given to
 * its caller): page 1 replaces the list, later pages add to it; an empty first page, or [noResults]
 * set by the loading observer, shows the "no stores" row.
 */
class SearchResultsObserver(val noResults: Ref.BooleanRef, val fragment: SearchFragment) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val searchItems = (value as ArrayList<*>).map { SearchResultItem(it as Item) }
        val adapter = fragment.adapter
        if (noResults.element || (fragment.page == 1 && searchItems.isEmpty())) {
            adapter.clear()
            adapter.add(
                AdapterItem(
                    fragment.getString(R.string.discover_search_no_stores_title),
                    fragment.getString(R.string.discover_search_no_stores_description)
                )
            )
        } else if (fragment.page == 1) {
            adapter.clear()
            adapter.add(searchItems)
        } else {
            adapter.add(searchItems)
        }
        val binding = fragment._binding ?: return
        binding.topBar.visibility = View.VISIBLE
        binding.rvListItems.visibility = View.VISIBLE
        fragment.footerAdapter.clear()
        binding.errorView.visibility = View.GONE
    }
}
