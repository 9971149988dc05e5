package transitions

import androidx.constraintlayout.motion.widget.MotionLayout

/** Told when a MotionLayout transition starts (app.animation.MotionTransitionListener). */
fun interface TransitionStartCallback {
    fun invoke(motionLayout: MotionLayout, startId: Int, endId: Int)
}
