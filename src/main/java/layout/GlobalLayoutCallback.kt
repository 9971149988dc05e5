package layout

import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.ScrollView

/** Once the popup is laid out: a message too long to show whole hides the cover image. */
class GlobalLayoutCallback(private val kind: Int, private val scroll: ScrollView, private val cover: ImageView) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        scroll.viewTreeObserver.removeOnGlobalLayoutListener(this)
        if (scroll.canScrollVertically(1)) cover.visibility = View.GONE
    }
}
