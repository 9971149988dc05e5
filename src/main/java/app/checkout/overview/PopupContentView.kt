package app.checkout.overview

import android.app.Activity
import android.view.View
import android.widget.FrameLayout

/** The confirm popup's content, never taller than [maxHeight] pixels. */
class PopupContentView(activity: Activity) : FrameLayout(activity) {
    var maxHeight = Int.MAX_VALUE

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST))
    }
}

/** Shows the popup centred over [anchor]. */
class PopupShowRunnable(private val popup: android.widget.PopupWindow, private val kind: Int, private val anchor: View) : Runnable {
    override fun run() {
        if (anchor.windowToken != null) popup.showAtLocation(anchor, android.view.Gravity.CENTER, 0, 0)
    }
}
