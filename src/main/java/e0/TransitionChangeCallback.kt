package e0

import androidx.constraintlayout.motion.widget.MotionLayout
import android.view.View
import com.app.tgtg.activities.itemview.ItemViewActivity
import layouthandlers.StartedTransitionHandler

/** The item page's "transition started" handler ([kind] 9): the favourite tooltip goes away once the page moves. */
class TransitionChangeCallback(val kind: Int, val activity: ItemViewActivity) : StartedTransitionHandler {
    override fun invoke(motionLayout: MotionLayout, startId: Int, endId: Int) {
        activity.binding.favoriteTooltipContainer.visibility = View.GONE
    }
}
