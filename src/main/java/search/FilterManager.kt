package search

import com.app.tgtg.model.remote.item.LatLngInfo

/** Holds the browse filter in use and the location it searches around. */
class FilterManager {
    var currentFilter: BrowseFilter = BrowseFilter()
        private set

    var userLocation: LatLngInfo? = null

    fun setFilter(filter: BrowseFilter) {
        currentFilter = filter
    }
}
