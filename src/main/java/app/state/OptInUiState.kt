package app.state

/** What the opt-in screen shows: its header (close button and graphics) and its negative button. */
data class OptInUiState(val showHeader: Boolean, val showNegativeButton: Boolean)
