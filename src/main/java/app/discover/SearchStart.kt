package app.discover

import com.app.tgtg.R

/**
 * A search from the discover page's search box: the text goes into the browse filter, and the
 * search results (SearchFragment, added to the search panel on the first search) start again from
 * their first page.
 */
fun FragmentDiscover.startSearch(text: String) {
    filtersViewModel.filterRepository.filterManager.currentFilter.searchText = text
    val results = childFragmentManager.findFragmentByTag("FRAGMENT_SEARCH") as? SearchFragment
    if (results == null) {
        childFragmentManager.beginTransaction().add(R.id.searchBottomView, SearchFragment(), "FRAGMENT_SEARCH").commitNow()
    } else {
        results.resetList()
    }
}
