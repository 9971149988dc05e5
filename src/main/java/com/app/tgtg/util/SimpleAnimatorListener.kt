package com.app.tgtg.util

import android.animation.Animator

/** An animator listener that runs [onStart] and [onEnd], either of which may be left out. */
class SimpleAnimatorListener(
    var onEnd: (() -> Unit)? = null,
    var onStart: (() -> Unit)? = null,
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        onStart?.invoke()
    }

    override fun onAnimationEnd(animation: Animator) {
        onEnd?.invoke()
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
