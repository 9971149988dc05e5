package ui

import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView

object ViewClickBinder {
    /** Makes the links in [view]'s text clickable (or plain text again). */
    fun enableLinks(view: TextView, enabled: Boolean) {
        view.movementMethod = if (enabled) LinkMovementMethod.getInstance() else null
        view.linksClickable = enabled
    }

    /** Runs [action] on [view]'s clicks; a missing view is skipped. */
    fun onClick(view: View?, action: (View) -> Unit) {
        view?.setOnClickListener(action)
    }
}
