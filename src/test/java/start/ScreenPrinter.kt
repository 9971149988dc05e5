/*
 * Turns an activity's view tree into text for assertions and failure messages. describe(activity)
 * starts at the window's decor view, walk visits each shown view depth first, and describe(view)
 * gives each view its one-line form or null. Only views that get a line push their children one
 * step deeper, so plain layout containers add no indentation. A navigation bar prints as one line
 * listing its visible tabs, with the selected one in brackets.
 */
package start

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.navigation.NavigationBarView

/** What a screen shows: the visible texts and controls of its view tree, one per line, indented by depth. */
object ScreenPrinter {
    fun describe(activity: Activity): String {
        val lines = mutableListOf("== ${activity.javaClass.simpleName}")
        walk(activity.window.decorView, 0, lines)
        return lines.joinToString("\n")
    }

    private fun walk(view: View, depth: Int, lines: MutableList<String>) {
        // A hidden view is dropped along with its whole subtree.
        if (!view.isShown) return
        val line = describe(view)
        if (line != null) lines += "  ".repeat(depth) + line
        val next = if (line != null) depth + 1 else depth
        // A navigation bar's children are not walked, because its own line already lists the tabs.
        if (view is ViewGroup && view !is NavigationBarView) {
            for (i in 0 until view.childCount) walk(view.getChildAt(i), next, lines)
        }
    }

    private fun describe(view: View): String? {
        // An id without a resource entry name gives no suffix instead of an exception.
        val id = if (view.id != View.NO_ID) runCatching { "#" + view.resources.getResourceEntryName(view.id) }.getOrDefault("") else ""
        val kind = view.javaClass.simpleName + id
        return when {
            view is NavigationBarView -> {
                val menu = view.menu
                val tabs = (0 until menu.size()).map { menu.getItem(it) }.filter { it.isVisible }
                    .joinToString(" | ") { if (it.itemId == view.selectedItemId) "[${it.title}]" else "${it.title}" }
                "$kind tabs: $tabs"
            }
            view is EditText -> "$kind field '${view.text}' hint '${view.hint ?: ""}'"
            view is TextView && view.text.isNotBlank() -> "$kind '${view.text}'" + if (view.isClickable) " (button)" else ""
            view is ImageView && view.isClickable -> "$kind (button ${view.contentDescription ?: ""})"
            // Clickable groups get no line of their own, but their children are still walked.
            view.isClickable && view !is ViewGroup -> "$kind (control)"
            else -> null
        }
    }
}
