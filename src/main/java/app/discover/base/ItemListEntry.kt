package app.discover.base

import app.discover.list.EntryType

/** A row of an item list's adapter: an item row ([app.discover.list.ItemListEntry]) or the loading row. */
open class ItemListEntry(val item: Any?, val type: EntryType)
