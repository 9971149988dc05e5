package extensions

import android.view.View

/** Runs [action] on each click of this view. */
fun View.onClick(action: (View) -> Unit) {
    setOnClickListener { action(it) }
}

/** Runs [action] on a click, ignoring clicks that come within 500 ms of the last one. */
fun View.properClick(action: (View) -> Unit) {
    var last = 0L
    setOnClickListener { view ->
        val now = System.currentTimeMillis()
        if (now - last >= 500) {
            last = now
            action(view)
        }
    }
}

fun View.setVisibleIf(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** The opening anchor tag of a link to this url. */
fun String.toLink(): String = "<a href='$this'>"

/** Runs [action] on a click. */
fun View.bindClick(action: (View) -> Unit) = setOnClickListener(action)
