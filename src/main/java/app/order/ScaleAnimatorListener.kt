/*
 * Scales a view evenly on both axes as a value animator runs. On each frame it sets scaleX and
 * scaleY to the animator's current value. Each of the four mode branches runs the same steps, so
 * mode does not change the result.
 */
package app.order

import android.animation.ValueAnimator
import android.view.View

class ScaleAnimatorListener(val view: View, val mode: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        when (mode) {
            0 -> {
                val animatedValue = valueAnimator.getAnimatedValue()
                // The animator must produce Float values, such as one made with
                // ValueAnimator.ofFloat; Int values would throw ClassCastException. Example: a
                // value of 0.5 draws the view at half size around its pivot.
                val scaleFactor = animatedValue as Float
                view.scaleX = scaleFactor
                view.scaleY = (valueAnimator.getAnimatedValue() as Float)
            }
            1 -> {
                val animatedValue = valueAnimator.getAnimatedValue()
                val scaleFactor = animatedValue as Float
                view.scaleX = scaleFactor
                view.scaleY = (valueAnimator.getAnimatedValue() as Float)
            }
            2 -> {
                val animatedValue = valueAnimator.getAnimatedValue()
                val scaleFactor = animatedValue as Float
                view.scaleX = scaleFactor
                view.scaleY = (valueAnimator.getAnimatedValue() as Float)
            }
            else -> {
                val animatedValue = valueAnimator.getAnimatedValue()
                val scaleFactor = animatedValue as Float
                view.scaleX = scaleFactor
                view.scaleY = (valueAnimator.getAnimatedValue() as Float)
            }
        }
    }
}
