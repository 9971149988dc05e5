package filtermodel

import sorting.SortOrder

/** The days a bag can be collected on, relative to the device's date. */
enum class CollectionDay { TODAY, TOMORROW }

enum class DietaryPref { VEGETARIAN, VEGAN }

enum class FoodType { MEAL, BAKED_GOODS, GROCERIES, OTHER }

/**
 * The collection time range of the filters sheet's slider: [values] holds its two thumbs in hours of
 * the day (0 to 24, half-hour steps).
 */
data class CollectionTime(val values: List<Float> = listOf(DAY_START, DAY_END)) {
    val from: Float get() = values.first()
    val to: Float get() = values.last()

    /** Whether the range is narrower than the whole day. */
    fun hasTimeRange(): Boolean = from > DAY_START || to < DAY_END

    /** The range as the sheet shows it, e.g. "08:00 - 17:30". */
    override fun toString(): String = "${clock(from)} - ${clock(to)}"

    companion object {
        const val DAY_START = 0f
        const val DAY_END = 24f

        /** Hours as "HH:mm" (24 is the end of the day, "24:00"). */
        fun clock(hours: Float): String {
            val minutes = Math.round(hours * 60)
            return "%02d:%02d".format(minutes / 60, minutes % 60)
        }
    }
}

/**
 * The filters the filters sheet edits: collection days and time, food types, diet, and the search term
 * and sort order that the browse tab sets.
 */
data class BrowseFilter(
    val collectionDays: MutableSet<CollectionDay> = mutableSetOf(),
    val dietaryPrefs: MutableSet<DietaryPref> = mutableSetOf(),
    val foodTypes: MutableSet<FoodType> = mutableSetOf(),
    val collectionTime: CollectionTime = CollectionTime(),
    var searchTerm: String = "",
    var sortOrder: SortOrder = SortOrder.RELEVANCE,
)
