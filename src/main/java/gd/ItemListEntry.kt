package gd

/** One row of a list page; [value] is what its view holder shows (e.g. a month of orders). */
class ItemListEntry(val value: Any?)
