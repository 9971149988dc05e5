package app.order

import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView

/** Once laid out, shows [toggle] when [textView]'s last line is cut short. Runs once. */
class EllipsisToggleListener(private val textView: TextView, private val toggle: View) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        textView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val layout = textView.layout ?: return
        if (layout.lineCount > 0 && layout.getEllipsisCount(layout.lineCount - 1) > 0) {
            toggle.visibility = View.VISIBLE
        }
    }
}
