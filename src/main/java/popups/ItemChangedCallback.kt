package popups

import android.os.Handler
import android.os.Looper
import android.view.View
import com.app.tgtg.databinding.MainViewBinding

/**
 * The home screen's popup queue: popups are shown one at a time by [host]. Popups added with [add]
 * wait for the first [release] (the data they come with has all arrived); [enqueue] adds and
 * shows when nothing is showing. A dialog keeps the queue waiting until its buttons call
 * [onPopupDismissed].
 */
class ItemChangedCallback(val host: PopupHost) {
    private val queue = ArrayDeque<PopupItem>()
    private val handler = Handler(Looper.getMainLooper())
    private val showNextRunnable = Runnable { showNext() }
    private var current: PopupItem? = null
    private var released = false

    fun add(item: PopupItem) {
        queue.addLast(item)
        if (released) schedule(false)
    }

    fun enqueue(item: PopupItem, delay: Boolean) {
        queue.addLast(item)
        schedule(delay)
    }

    /** The step named [tag] is done: queued popups may show now (after a pause when [delay]). */
    fun release(tag: String, delay: Boolean) {
        released = true
        schedule(delay)
    }

    fun onPopupDismissed() {
        current = null
        schedule(false)
    }

    /** Drops every queued popup and closes the one showing. */
    fun clear(binding: MainViewBinding) {
        handler.removeCallbacks(showNextRunnable)
        queue.clear()
        current?.dialog?.setOnDismissListener(null)
        current?.dialog?.dismiss()
        current = null
        binding.tooltip.root.visibility = View.GONE
    }

    /** Stops a pending show while the screen is not in front; queued popups stay for later. */
    fun pause(binding: MainViewBinding) {
        handler.removeCallbacks(showNextRunnable)
        binding.tooltip.root.visibility = View.GONE
    }

    private fun schedule(delay: Boolean) {
        handler.removeCallbacks(showNextRunnable)
        if (delay) handler.postDelayed(showNextRunnable, DELAY_MILLIS) else handler.post(showNextRunnable)
    }

    private fun showNext() {
        while (released && current == null) {
            val item = queue.removeFirstOrNull() ?: return
            host.showPopup(item)
            val dialog = item.dialog
            if (dialog != null && !dialog.isShowing) dialog.show()
            if (item.waitsForDismiss) current = item
        }
    }

    companion object {
        const val DELAY_MILLIS = 1000L
    }
}
