package extensions

import android.os.SystemClock
import android.view.View

/** Click and list helpers of the store pages. */
object ViewClickBinder {
    private const val SAFE_CLICK_MILLIS = 500L

    /** A click listener that ignores a second click within half a second of the last one. */
    @JvmStatic
    fun setSafeOnClickListener(view: View, onClick: (View) -> Unit) {
        var lastClick: Long? = null
        view.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            val last = lastClick
            if (last == null || now - last >= SAFE_CLICK_MILLIS) {
                lastClick = now
                onClick(it)
            }
        }
    }

    @JvmStatic
    fun setClickAction(view: View, action: View.OnClickListener) {
        view.setOnClickListener(action)
    }

    @JvmStatic
    fun hasItems(list: Collection<*>?): Boolean = !list.isNullOrEmpty()

    @JvmStatic
    fun isNotNullOrEmpty(list: Collection<*>?): Boolean = !list.isNullOrEmpty()
}
