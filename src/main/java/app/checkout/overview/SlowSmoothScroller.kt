/*
 * Slows RecyclerView smooth scrolls: each pixel takes 50/densityDpi ms, so at 480 dpi 1000 px take
 * about 104 ms.
 */
package app.checkout.overview

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

class SlowSmoothScroller internal constructor(context: Context) : LinearSmoothScroller(context) {

    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        return 50f / displayMetrics.densityDpi
    }
}
