package app.discover.list

/** An item's row of an item list; the loading row is a plain [app.discover.base.ItemListEntry]. */
class ItemListEntry(item: Any?, type: EntryType) : app.discover.base.ItemListEntry(item, type)

enum class EntryType { BASE_ITEM, ITEM_EXTRA_1, ITEM_EXTRA_2, ITEM_EXTRA_3, ITEM_EXTRA_4 }
