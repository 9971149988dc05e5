package views

import android.text.TextUtils
import android.view.View

/** Click listeners from Kotlin functions, visibility, and the escaping of URLs put into HTML strings. */
object ViewClickBinder {
    @JvmStatic
    fun bindClick(view: View, action: (View) -> Unit) {
        view.setOnClickListener { action(it) }
    }

    @JvmStatic
    fun setOnClick(view: View, action: (View) -> Unit) = bindClick(view, action)

    @JvmStatic
    fun setClickListener(view: View, action: (View) -> Unit) = bindClick(view, action)

    /** Shows [view] or takes it out of the layout. */
    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** The URL as the opening of an HTML link; the caller's string adds the text and the closing tag. */
    @JvmStatic
    fun escapeUrl(url: String): String = "<a href=\"" + TextUtils.htmlEncode(url) + "\">"
}
