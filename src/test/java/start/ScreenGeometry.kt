package start

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.CompoundButton
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/**
 * Where a screen's views lie: the controls and texts that are 0 px, off the screen or under another view, a touch at a
 * view's centre as a finger gives it, and (with the environment variable WALK_PICTURES=<folder>) a picture of the screen.
 */
object ScreenGeometry {

    /** The shown controls and texts of [root]'s tree that have no room, lie off the screen or under another view. */
    fun faults(root: View): List<String> {
        // The screen in the window's coordinates (a dialog's window lies somewhere on it).
        val origin = IntArray(2).also { root.getLocationOnScreen(it) }
        val metrics = root.resources.displayMetrics
        val screen = Rect(-origin[0], -origin[1], metrics.widthPixels - origin[0], metrics.heightPixels - origin[1])
        val found = mutableListOf<String>()
        fun visit(view: View) {
            if (!view.isShown || view.alpha == 0f) return // a see-through view shows nothing
            if (isControlOrText(view)) {
                val at = inWindow(view)
                val (across, down) = scrollAxes(view)
                val scrolled = across || down
                val offAcross = at.left < screen.left || at.right > screen.right
                val offDown = at.top < screen.top || at.bottom > screen.bottom
                when {
                    view.width == 0 || view.height == 0 -> found += "${name(view)} is ${view.width}x${view.height} px"
                    // Off the screen along a direction that nothing around it scrolls in.
                    (offAcross && !across) || (offDown && !down) -> found += "${name(view)} lies at $at, off the screen $screen"
                    // A view that its list or scroll area clips is reached by scrolling.
                    scrolled && !fullyShown(view) -> {}
                    else -> coveredBy(root, view)?.let { found += "${name(view)} is under ${name(it)}" }
                }
            }
            if (view is ViewGroup) for (i in 0 until view.childCount) visit(view.getChildAt(i))
        }
        visit(root)
        return found
    }

    /** Every shown view of [root]'s tree with its place on the screen, indented by depth. */
    fun dump(root: View): String {
        val lines = mutableListOf<String>()
        fun visit(view: View, depth: Int) {
            if (!view.isShown) return
            val text = (view as? TextView)?.text?.toString()?.take(40)?.let { " '$it'" } ?: ""
            lines += "  ".repeat(depth) + name(view) + " " + inWindow(view).toShortString() + " ${view.width}x${view.height}" + text
            if (view is ViewGroup) for (i in 0 until view.childCount) visit(view.getChildAt(i), depth + 1)
        }
        visit(root, 0)
        return lines.joinToString("\n")
    }

    /** Writes a picture of [root]'s window to the folder that WALK_PICTURES names, if any. */
    fun picture(root: View, name: String) {
        val folder = System.getenv("WALK_PICTURES") ?: return
        if (root.width == 0 || root.height == 0) return
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(android.graphics.Canvas(bitmap))
        File(folder).mkdirs()
        File(folder, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        File(folder, "$name.txt").writeText(dump(root) + "\n\nFAULTS:\n" + faults(root).joinToString("\n"))
    }

    /** A finger's tap on [view] where a touch reaches it (its centre, else a point nearer a side); fails where none does. */
    fun tap(view: View) {
        check(view.isShown && view.width > 0 && view.height > 0) { "${name(view)} can't be touched: ${view.width}x${view.height} px" }
        val root = view.rootView
        val at = checkNotNull(touchPoint(root, view)) { "A touch does not reach ${name(view)}: ${name(receiver(root, inWindow(view).centerX(), inWindow(view).centerY()) ?: root)} takes it" }
        val x = at.x.toFloat()
        val y = at.y.toFloat()
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val event = MotionEvent.obtain(time, time + 50, action, x, y, 0)
            root.dispatchTouchEvent(event)
            event.recycle()
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    /** Where [view] lies in its window. */
    fun inWindow(view: View): Rect {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        return Rect(at[0], at[1], at[0] + view.width, at[1] + view.height)
    }

    fun name(view: View): String {
        val id = if (view.id != View.NO_ID) runCatching { "#" + view.resources.getResourceEntryName(view.id) }.getOrDefault("") else ""
        return view.javaClass.simpleName + id
    }

    private fun isControlOrText(view: View) = when {
        view is TextView -> view.text.isNotBlank() || view.isClickable || view is CompoundButton
        view is ImageView -> view.isClickable
        view is ViewGroup -> false
        else -> view.isClickable
    }

    private fun fullyShown(view: View): Boolean {
        val shown = Rect()
        return view.getGlobalVisibleRect(shown) && shown.width() == view.width && shown.height() == view.height
    }

    /** Whether a list, pager or scroll area around [view] scrolls across (first) and down (second). */
    private fun scrollAxes(view: View): Pair<Boolean, Boolean> {
        var across = false
        var down = false
        var parent = view.parent
        while (parent is View) {
            when (parent) {
                is HorizontalScrollView, is ViewPager -> across = true
                is ScrollView, is NestedScrollView, is AbsListView -> down = true
                is ViewPager2 -> if (parent.orientation == ViewPager2.ORIENTATION_HORIZONTAL) across = true else down = true
                is RecyclerView -> parent.layoutManager?.let { across = across || it.canScrollHorizontally(); down = down || it.canScrollVertically() }
            }
            parent = parent.parent
        }
        return across to down
    }

    /**
     * What keeps [view] from its user: for a control, the view that takes a touch at every point of it that is tried;
     * for a text, a view drawn over its centre.
     */
    private fun coveredBy(root: View, view: View): View? {
        if (view.isClickable) return if (touchPoint(root, view) != null) null else receiver(root, inWindow(view).centerX(), inWindow(view).centerY())
        val at = inWindow(view)
        val top = topmost(root, at.centerX(), at.centerY()) ?: return null
        if (generateSequence(top) { it.parent as? View }.any { it === view }) return null
        if (generateSequence(view) { it.parent as? View }.any { it === top }) return null
        return top.takeIf { it.isClickable || it.background != null || (it is TextView && it.text.isNotBlank()) || it is ImageView }
    }

    /** A point of the window where a touch reaches [view]: its centre, else a point nearer one of its sides. */
    private fun touchPoint(root: View, view: View): android.graphics.Point? {
        val at = inWindow(view)
        for ((fx, fy) in listOf(0.5f to 0.5f, 0.15f to 0.5f, 0.85f to 0.5f, 0.5f to 0.2f, 0.5f to 0.8f)) {
            val x = at.left + (at.width() * fx).toInt()
            val y = at.top + (at.height() * fy).toInt()
            if (receiver(root, x, y) === view) return android.graphics.Point(x, y)
        }
        return null
    }

    /** The view that takes a touch at (x, y) of the window: the first one that can be clicked, from the top down. */
    private fun receiver(view: View, x: Int, y: Int): View? {
        val shown = Rect()
        if (!view.isShown || !view.getGlobalVisibleRect(shown) || !shown.contains(x, y)) return null
        if (view is ViewGroup) {
            for (i in view.childCount - 1 downTo 0) receiver(view.getChildAt(i), x, y)?.let { return it }
        }
        return view.takeIf { it.isClickable || it.isLongClickable }
    }

    /** The deepest shown view that is drawn last at the point (x, y) of the window. */
    private fun topmost(view: View, x: Int, y: Int): View? {
        val shown = Rect()
        if (!view.isShown || !view.getGlobalVisibleRect(shown) || !shown.contains(x, y)) return null
        if (view is ViewGroup) {
            for (i in view.childCount - 1 downTo 0) topmost(view.getChildAt(i), x, y)?.let { return it }
        }
        return view
    }
}
