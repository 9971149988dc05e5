package transitions

import androidx.constraintlayout.motion.widget.MotionLayout

/** Told of each progress step of a MotionLayout transition (app.animation.MotionTransitionListener). */
fun interface TransitionChangeCallback {
    fun onChange(motionLayout: MotionLayout, startId: Int, endId: Int, progress: Float)
}
