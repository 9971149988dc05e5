package core

import android.content.Context
import com.app.tgtg.model.remote.item.requests.ItemSearchRequest
import filtermodel.BrowseFilter
import filtermodel.CollectionDay
import filtermodel.CollectionTime
import java.time.LocalDate

/** The search filters the user set on the discover and browse tabs. */
class FiltersRepository(val context: Context) {
    /** The browse filter, shared by the home screen and the browse pages. */
    val filterManager = search.FilterManager()

    /** The filters sheet's filters: the ones the results show and the ones being edited. */
    inner class FilterState {
        var appliedFilter = BrowseFilter()
        var updatedFilter = BrowseFilter()

        /** The search results' sort order: the browse filter's. */
        val sortOption: sorting.SortOrder
            get() = filterManager.currentFilter.browseOrderBy
    }

    val filterState = FilterState()

    /**
     * The browse search for page [page] (from 1) of [pageSize] items: the browse tab's search text,
     * sold-out choice and sort order, narrowed by the sheet's [filter] (food types, diets, collection
     * days as dates from [today], collection time).
     */
    fun searchRequest(filter: BrowseFilter, page: Int, pageSize: Int, today: LocalDate = LocalDate.now()): ItemSearchRequest {
        val browse = filterManager.currentFilter
        val time = filter.collectionTime
        return ItemSearchRequest(
            page = page,
            pageSize = pageSize,
            searchText = browse.searchText,
            hideSoldOut = browse.isOnlyNewOrder,
            sortOrder = browse.browseOrderBy.name,
            categories = filter.foodTypes.map { it.name },
            dietTypes = filter.dietaryPrefs.map { it.name },
            pickupDates = filter.collectionDays.map { day ->
                (if (day == CollectionDay.TODAY) today else today.plusDays(1)).toString()
            },
            pickupFrom = if (time.hasTimeRange()) CollectionTime.clock(time.from) else null,
            pickupTo = if (time.hasTimeRange()) CollectionTime.clock(time.to) else null,
        )
    }
}
