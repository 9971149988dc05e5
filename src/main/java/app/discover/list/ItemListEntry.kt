package app.discover.list

/** One row of an item list: an item, or a loading row (item null). */
data class ItemListEntry(val item: Any?, val type: EntryType)

enum class EntryType { BASE_ITEM, ITEM_EXTRA_1, ITEM_EXTRA_2, ITEM_EXTRA_3, ITEM_EXTRA_4 }
