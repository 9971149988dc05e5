package app.ui.update

/**
 * The system-bar insets of an activity's window: [top] and [bottom] are the current insets, the
 * `*Inset` values are what changed since [previous] (so padding added per emission does not pile up).
 */
class Margins(val top: Int, val bottom: Int, previous: Margins?) {
    val topInset: Int = top - (previous?.top ?: 0)
    val bottomInset: Int = bottom - (previous?.bottom ?: 0)

    /** The bottom inset under the names the bottom bar, the content and single views read it by. */
    val barInset: Int get() = bottom
    val contentInset: Int get() = bottom
    val bottomMargin: Int get() = bottom

    /** The insets under the names the email-code screen's header and content read them by. */
    val headerMargin: Int get() = top
    val contentMargin: Int get() = bottom

    /** The end-side inset; the emitter measures only the top and bottom bars, so it is 0. */
    val end: Int get() = 0
}
