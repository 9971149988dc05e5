package errors

/** The action an error view's button offers; [value] is its number in the navigation calls. */
enum class ButtonAction(val value: Int) {
    RETRY(0),
}
