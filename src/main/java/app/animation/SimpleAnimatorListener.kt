/*
 * Adapts two optional callbacks to Animator.AnimatorListener; each runs only when given, and
 * cancel and repeat do nothing.
 */
package app.animation

import android.animation.Animator

/** An animator listener that runs [onAnimationEnd] when the animation ends. */
class SimpleAnimatorListener(
    val onAnimationStart: (() -> Unit)? = null,
    val onAnimationEnd: (() -> Unit)? = null,
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        onAnimationStart?.invoke()
    }

    override fun onAnimationEnd(animation: Animator) {
        onAnimationEnd?.invoke()
    }

    /**
     * A cancelled animation still receives onAnimationEnd afterwards, so the end callback runs
     * then too.
     */
    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
