package we

import android.view.View

/** Runs [action] on a click, ignoring clicks within 500 ms of the last one. */
fun View.setDebouncingOnClickListener(action: (View) -> Unit) {
    var last = 0L
    setOnClickListener { view ->
        val now = System.currentTimeMillis()
        if (now - last >= 500) {
            last = now
            action(view)
        }
    }
}
