package j3

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup

/** Kind 4: a step of a height animation: [layoutParams] take the animated height and [view] is laid out again. */
class LayoutParamsAnimatorListener(
    private val layoutParams: ViewGroup.LayoutParams,
    private val kind: Int,
    private val view: View,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        layoutParams.height = animation.animatedValue as Int
        view.requestLayout()
    }
}
