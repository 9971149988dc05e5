package core

import android.content.Context

/** The search filters the user set on the discover and browse tabs. */
class FiltersRepository(val context: Context) {
    /** The browse filter, shared by the home screen and the browse pages. */
    val filterManager = search.FilterManager()

    /** The browse filter in use (the search results read its sort order). */
    val filterState: search.BrowseFilter
        get() = filterManager.currentFilter
}
