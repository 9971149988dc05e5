package app.discover.item

/**
 * The screen that owns an item list's rows; a row reports favourite toggles and taps to it
 * (the favourites tab removes an unfavourited item, see ItemViewModel).
 */
interface ItemChangedCallback
