package handler

import android.text.style.URLSpan
import android.view.View
import app.checkout.overview.ConfirmPopupBuilder

/** A link clicked in a confirm popup's message: opens the link's url. */
class UrlClickHandler(private val builder: ConfirmPopupBuilder, private val kind: Int, private val span: URLSpan) : (View) -> Unit {
    override fun invoke(view: View) = span.onClick(view)
}
