package app.animation

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/** A link span that hands the click to [listener] instead of opening [url] itself. */
class ClickableUrlSpan(val context: Context?, val listener: (View) -> Unit, val url: String?) : ClickableSpan() {
    override fun onClick(widget: View) {
        listener(widget)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = true
    }
}
