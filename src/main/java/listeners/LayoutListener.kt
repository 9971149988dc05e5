package listeners

/** Marks a screen whose layout changes its tabs may follow (the home screen); it declares no callback. */
interface LayoutListener
