package app.discover.entry

/**
 * One entry of a discover store list: an item, or a placeholder where the list is empty. Lists compare
 * entries with [displayedParametersAreEqual] to rebind only the rows that would look different.
 */
interface DiscoverEntry {
    fun displayedParametersAreEqual(other: DiscoverEntry): Boolean
}

/** A placeholder row of an empty favourites list; the list shows two, [isFirst] tells them apart. */
data class EmptyFavoriteEntry(val isFirst: Boolean) : DiscoverEntry {
    override fun displayedParametersAreEqual(other: DiscoverEntry): Boolean = other == this
}
