/*
 * Parses HTML into spannable text and swaps each URL span for a clickable span that reports the
 * url instead of opening it.
 */
package links

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat

/** Shows [html] with its links clickable; a click passes the link's url to [onLinkClick]. */
fun TextView.setTextWithLink(html: String, onLinkClick: (Any?) -> Unit) {
    val text = SpannableString(HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY))
    for (span in text.getSpans(0, text.length, URLSpan::class.java)) {
        val start = text.getSpanStart(span)
        val end = text.getSpanEnd(span)
        // The URL span is removed so that only the replacement span reacts to a tap on that range.
        text.removeSpan(span)
        text.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = onLinkClick(span.url)
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    this.text = text
    // Without LinkMovementMethod the spans are drawn but taps never reach them.
    movementMethod = LinkMovementMethod.getInstance()
}
