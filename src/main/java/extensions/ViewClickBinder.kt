package extensions

import android.os.SystemClock
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import app.events.Event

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

    /** Hands each not yet handled event of [data] to [onEvent] while [owner] is active. */
    @JvmStatic
    fun <T> observe(data: LiveData<out Event<T>>, owner: LifecycleOwner, onEvent: (T) -> Unit) {
        data.observe(owner) { event -> event?.getContentIfNotHandled()?.let(onEvent) }
    }

    @JvmStatic
    fun hasItems(list: Collection<*>?): Boolean = !list.isNullOrEmpty()

    @JvmStatic
    fun isNotNullOrEmpty(list: Collection<*>?): Boolean = !list.isNullOrEmpty()
}
