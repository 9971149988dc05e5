package text

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView

/** Texts with one linked part: the part of the text that reads like the link text opens a URL. */
object TextLinkUtils {
    /** The string [textRes] with the words of [linkPartRes] in it linked to [url]. */
    fun buildLinkText(textRes: Int, linkPartRes: Int, context: Context, url: String): SpannableString {
        val text = context.getString(textRes)
        val part = context.getString(linkPartRes)
        val spannable = SpannableString(text)
        val start = text.indexOf(part)
        if (start >= 0) spannable.setSpan(URLSpan(url), start, start + part.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }

    /** Shows [text] in [view] with its links clickable; with [onLinkClick] the links call it instead of opening. */
    fun setLinkText(view: TextView, text: CharSequence, onLinkClick: ((String) -> Unit)? = null) {
        val spannable = SpannableString(text)
        if (onLinkClick != null) {
            spannable.getSpans(0, spannable.length, URLSpan::class.java).forEach { span ->
                val start = spannable.getSpanStart(span)
                val end = spannable.getSpanEnd(span)
                spannable.removeSpan(span)
                spannable.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) = onLinkClick(span.url)
                }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        view.text = spannable
        view.movementMethod = LinkMovementMethod.getInstance()
    }
}
