/*
 * Exposes an enum's constants as a read-only indexed list where membership and position are
 * checked through each element's ordinal. For serialization, it swaps itself for an
 * EnumEntriesSerialized form.
 */
package app.enums

import collections.ArrayHelpers
import collections.IndexedListBase
import java.io.Serializable

class EnumEntriesList<T : Enum<T>>(@JvmField val entries: Array<T>) :
    IndexedListBase<T>(), EnumEntries<T>, Serializable {

    /**
     * Java serialization writes the EnumEntriesSerialized replacement instead of this list.
     */
    private fun writeReplace(): Any = EnumEntriesSerialized(entries)

    override val size: Int
        get() = entries.size

    // Entries are stored by ordinal, so membership is a single lookup.
    override fun contains(element: T): Boolean =
        ArrayHelpers.getOrNull(element.ordinal, entries) === element

    override fun get(index: Int): T {
        IndexedListBase.checkElementIndex(index, entries.size)
        return entries[index]
    }

    override fun indexOf(element: T): Int {
        val ordinal = element.ordinal
        // Returns -1 when no slot exists at that ordinal or the slot holds another instance.
        return if (ArrayHelpers.getOrNull(ordinal, entries) === element) ordinal else -1
    }

    override fun lastIndexOf(element: T): Int = indexOf(element)
}
