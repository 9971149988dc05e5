package listeners

/** Marks a screen that item cards may report clicks to (the home screen); it declares no callback. */
interface ItemClickListener
