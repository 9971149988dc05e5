package search

import android.os.Parcel
import android.os.Parcelable
import sorting.SortOrder

/**
 * The browse tab's search and filter state. [isApplied] tells whether it was set up for the
 * current session (the home screen puts a fresh one in place otherwise).
 */
class BrowseFilter(
    var isApplied: Boolean = false,
    var searchText: String = "",
    var startedWithSearch: Boolean = false,
    var isOnlyNewOrder: Boolean = false,
    var browseOrderBy: SortOrder = SortOrder.RELEVANCE,
    var pickUpOnly: Boolean = false,
) : Parcelable {

    /** A search text or a hidden-sold-out choice narrows the results. */
    val isActive: Boolean
        get() = searchText.isNotEmpty() || isOnlyNewOrder || pickUpOnly

    fun isPickUp(): Boolean = pickUpOnly

    fun hasSearch(): Boolean = searchText.isNotEmpty()

    /** Sold-out items are left out of the results. */
    val hideSoldOut: Boolean
        get() = isOnlyNewOrder

    /** The food types (item categories) and diets the results are limited to; empty for all. */
    var categories: List<String> = emptyList()
    var dietTypes: List<String> = emptyList()

    /** The collection hours the results are limited to. */
    var timeFilter: TimeFilter = TimeFilter()

    /** Collection from [fromHour] to [toHour]; the whole day when not set. */
    class TimeFilter(var fromHour: Int = 0, var toHour: Int = 24) {
        fun isSet(): Boolean = fromHour > 0 || toHour < 24
    }
    /** The search results' name for [browseOrderBy]. */
    val sortOption: SortOrder
        get() = browseOrderBy

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (isApplied) 1 else 0)
        dest.writeString(searchText)
        dest.writeInt(if (startedWithSearch) 1 else 0)
        dest.writeInt(if (isOnlyNewOrder) 1 else 0)
        dest.writeInt(browseOrderBy.ordinal)
        dest.writeInt(if (pickUpOnly) 1 else 0)
        dest.writeStringList(categories)
        dest.writeStringList(dietTypes)
        dest.writeInt(timeFilter.fromHour)
        dest.writeInt(timeFilter.toHour)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BrowseFilter> {
            override fun createFromParcel(source: Parcel) = BrowseFilter(
                source.readInt() == 1,
                source.readString().orEmpty(),
                source.readInt() == 1,
                source.readInt() == 1,
                SortOrder.entries[source.readInt()],
                source.readInt() == 1,
            ).apply {
                categories = source.createStringArrayList().orEmpty()
                dietTypes = source.createStringArrayList().orEmpty()
                val fromHour = source.readInt()
                val toHour = source.readInt()
                timeFilter = TimeFilter(fromHour, toHour)
            }

            override fun newArray(size: Int): Array<BrowseFilter?> = arrayOfNulls(size)
        }
    }
}
