package app.browse

/** What the browse tab asks the home screen to open ([value] is the home screen's action code). */
enum class ButtonAction(val value: Int) {
    DO_FILTER(0),
    GET_LOCATION(1),
}
