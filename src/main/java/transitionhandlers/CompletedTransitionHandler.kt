package transitionhandlers

import androidx.constraintlayout.motion.widget.MotionLayout

/**
 * The completion handler a screen hands to app.animation.MotionTransitionListener: called with the
 * layout and the id of the state the transition ended in.
 */
interface CompletedTransitionHandler : (MotionLayout, Int) -> Unit
