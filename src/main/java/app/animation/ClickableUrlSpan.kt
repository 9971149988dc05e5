package app.animation

import android.app.Activity
import android.text.style.ClickableSpan
import android.view.View

/** A link span of [url] whose click goes to [onClick]. */
class ClickableUrlSpan(private val activity: Activity, private val onClick: (View) -> Unit, val url: String?) : ClickableSpan() {
    override fun onClick(widget: View) = onClick.invoke(widget)
}
