package textutils

import android.widget.TextView
import androidx.core.content.ContextCompat
import links.setTextWithLink

object TextLinkUtils {
    /** Shows [html] with its links in [linkColor]; a click passes the url to [onLinkClick]. */
    @JvmStatic
    fun setTextWithLink(view: TextView, html: String, linkColor: Int, onLinkClick: (Any?) -> Unit) {
        view.setLinkTextColor(ContextCompat.getColor(view.context, linkColor))
        view.setTextWithLink(html, onLinkClick)
    }
}
