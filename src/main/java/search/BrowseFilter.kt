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
            )

            override fun newArray(size: Int): Array<BrowseFilter?> = arrayOfNulls(size)
        }
    }
}
