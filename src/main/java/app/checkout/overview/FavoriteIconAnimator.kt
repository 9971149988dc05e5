/*
 * Pulses a view each time it runs. A ValueAnimator scales the view from 1 to 1.3 over 250 ms with
 * an overshoot, and a second one scales it back to 1 over 100 ms with acceleration, each feeding
 * ScaleAnimatorListener. An AnimatorSet plays them in that order and, when the set ends, hands the
 * view and fadeOutAtEnd to FavoriteAnimationEndListener. Each run() builds fresh animators, so the
 * Runnable can be posted more than once.
 */
package app.checkout.overview

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import app.animation.AnimatorListenerAdapter
import app.order.ScaleAnimatorListener

class FavoriteIconAnimator(targetView: ImageView, fadeOutAtEnd: Boolean) : Runnable {

    private val scaleUp = 1.3f

    private val targetView: View
    private val fadeOutAtEnd: Boolean

    override fun run() {
        val scaleUpValue = scaleUp
        val scaleUpAnim =
            ValueAnimator.ofFloat(1f, scaleUpValue).apply {
                interpolator = OvershootInterpolator()
                duration = 250
                addUpdateListener(
                    ScaleAnimatorListener(targetView, 2)
                )
            }

        val scaleDownAnim =
            ValueAnimator.ofFloat(scaleUpValue, 1f).apply {
                interpolator = AccelerateInterpolator()
                duration = 100
                addUpdateListener(
                    ScaleAnimatorListener(targetView, 3)
                )
            }


        val animator =
            AnimatorSet().apply {
                // before() holds the scale-down until the scale-up ends, giving a 350 ms pulse in
                // all.
                play(scaleUpAnim).before(scaleDownAnim)
                addListener(
                    AnimatorListenerAdapter(null, null, 15).apply {
                        endAction = FavoriteAnimationEndListener(targetView, fadeOutAtEnd)
                    }
                )
            }
        animator.start()
    }

        init {

        this.targetView = targetView
        this.fadeOutAtEnd = fadeOutAtEnd
    }
    }
