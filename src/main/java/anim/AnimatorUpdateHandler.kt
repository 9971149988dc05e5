package anim

import android.animation.ValueAnimator
import android.view.View
import android.widget.ProgressBar
import com.app.tgtg.R

/**
 * The animation steps of the app's views, picked by [kind]: 7 moves the progress bar of the
 * "almost sold out" card ([target]) to the animated value.
 */
class AnimatorUpdateHandler(val kind: Int, val target: Any) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            7 -> (target as View).findViewById<ProgressBar>(R.id.pbXRatio)?.progress = animation.animatedValue as Int
        }
    }
}
