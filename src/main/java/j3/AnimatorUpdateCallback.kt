package j3

import android.animation.ValueAnimator
import com.app.tgtg.activities.itemview.ItemViewActivity

/** Animator steps of the item page; [kind] 1 slides the bottom status panel to the animated height. */
class AnimatorUpdateCallback(val activity: ItemViewActivity, val kind: Int, val animator: ValueAnimator) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animator.animatedValue as Float
        val status = activity.binding.bottomStatus
        status.translationY = status.height - value
    }
}
