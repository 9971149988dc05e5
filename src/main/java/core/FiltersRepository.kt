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
    class FilterState {
        var appliedFilter = BrowseFilter()
        var updatedFilter = BrowseFilter()
    }

    val filterState = FilterState()

    /**
     * The item search for [filter] around the user's location, hiding sold-out items when the browse
     * filter does; the collection days are dates from [today].
     */
    fun searchRequest(filter: BrowseFilter, page: Int, size: Int, today: LocalDate = LocalDate.now()): ItemSearchRequest {
        val time = filter.collectionTime
        return ItemSearchRequest(
            latitude = filterManager.userLocation?.latitude,
            longitude = filterManager.userLocation?.longitude,
            searchText = filter.searchTerm,
            pickupDates = filter.collectionDays.map { day ->
                (if (day == CollectionDay.TODAY) today else today.plusDays(1)).toString()
            },
            pickupFrom = if (time.hasTimeRange()) CollectionTime.clock(time.from) else null,
            pickupTo = if (time.hasTimeRange()) CollectionTime.clock(time.to) else null,
            foodTypes = filter.foodTypes.map { it.name },
            dietCategories = filter.dietaryPrefs.map { it.name },
            hideSoldOut = filterManager.currentFilter.isOnlyNewOrder,
            page = page,
            size = size,
        )
    }
}
