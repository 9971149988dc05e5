package app.discover

import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R

/**
 * The touch listener of the discover feed ([kind] 2 of the discover page's listeners): while the
 * page's search panel is shown over the feed, the feed takes no touches.
 */
class BucketListTouchListener(val kind: Int, val fragment: Fragment) : RecyclerView.SimpleOnItemTouchListener() {
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean =
        fragment.view?.findViewById<View>(R.id.searchBottomView)?.visibility == View.VISIBLE
}
