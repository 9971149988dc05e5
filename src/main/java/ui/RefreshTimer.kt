package ui

import androidx.fragment.app.Fragment

/** The list page's refresh prompt; [showing] while it is shown, [hide] takes it away. */
class RefreshTimer(private val fragment: Fragment) {
    var showing = false
        private set

    fun hide() {
        showing = false
    }
}
